package unnamed;

import ui.toolkit.MenuAction;

final class DeviceInfoCommand implements MenuAction {
    private final StartupTask owner;

    /**
     * Holds the startup task so it can read its parsed phone database.
     */
    DeviceInfoCommand(StartupTask startup) {
        owner = startup;
    }

    public final String getTitle() {
        return Globals.languageStrings.entryValue(1);
    }

    /**
     * Section 0 must be parsed before the general fields are read.
     */
    public final void execute() {
        StartupTask.getPhoneDatabase(owner).parseSection(0);
        Globals.report =
          new MessageForm(Globals.languageStrings.entryValue(1),
                               Globals.languageStrings.entryValue(104), null);
        // Going back from the report returns to the main menu through the startup task's onStart.
        Globals.report.setListener(Globals.reportBuilder);
        Globals.report.addText(Globals.languageStrings.entryValue(2) +
                             StartupTask.getPhoneDatabase(owner).general.model);
        Globals.report.addText(Globals.languageStrings.entryValue(3) +
                             StartupTask.getPhoneDatabase(owner).general.codeName);
        Globals.report.addText(Globals.languageStrings.entryValue(4) +
                             StartupTask.getPhoneDatabase(owner).general.series);
        Globals.report.addText(Globals.languageStrings.entryValue(5) +
                             StartupTask.getPhoneDatabase(owner).general.dateOfAnnouncement);
        Globals.report.addText(Globals.languageStrings.entryValue(6) +
                             StartupTask.getPhoneDatabase(owner).general.generation);
        Globals.report.addText(Globals.languageStrings.entryValue(7) +
                             StartupTask.getPhoneDatabase(owner).general.extrasData);
        Globals.report.show();
    }
}
