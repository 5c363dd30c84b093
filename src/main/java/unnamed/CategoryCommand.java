package unnamed;

import ui.toolkit.MenuAction;

final class CategoryCommand implements MenuAction {
    private final StartupTask owner;

    CategoryCommand(StartupTask startup) {
        owner = startup;
    }

    public final String getTitle() {
        return Globals.languageStrings.entryValue(8);
    }

    /**
     * Section 1 must be parsed before the body fields are read.
     */
    public final void execute() {
        StartupTask.getPhoneDatabase(owner).parseSection(1);
        Globals.report =
          new MessageForm(Globals.languageStrings.entryValue(8),
                               Globals.languageStrings.entryValue(104), null);
        // Going back from the report returns to the main menu.
        Globals.report.setListener(Globals.reportBuilder);
        Globals.report.addText(Globals.languageStrings.entryValue(9) +
                             StartupTask.getPhoneDatabase(owner).body.formFactor);
        Globals.report.addText(Globals.languageStrings.entryValue(10) +
                             StartupTask.getPhoneDatabase(owner).body.weight);
        Globals.report.addText(Globals.languageStrings.entryValue(11) +
                             StartupTask.getPhoneDatabase(owner).body.length);
        Globals.report.addText(Globals.languageStrings.entryValue(12) +
                             StartupTask.getPhoneDatabase(owner).body.width);
        Globals.report.addText(Globals.languageStrings.entryValue(13) +
                             StartupTask.getPhoneDatabase(owner).body.thickness);
        Globals.report.show();
    }
}
