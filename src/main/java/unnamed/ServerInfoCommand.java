package unnamed;

import ui.toolkit.MenuAction;

final class ServerInfoCommand implements MenuAction {
    private final StartupTask owner;

    ServerInfoCommand(StartupTask startup) {
        owner = startup;
    }

    public final String getTitle() {
        return Globals.languageStrings.entryValue(78);
    }

    /**
     * Section 9 fills the multimedia fields that this report reads.
     */
    public final void execute() {
        StartupTask.getPhoneDatabase(owner).parseSection(9);
        Globals.report =
          new MessageForm(Globals.languageStrings.entryValue(78),
                               Globals.languageStrings.entryValue(104), null);
        // Going back from the report returns to the main menu through the startup task's onStart.
        Globals.report.setListener(Globals.reportBuilder);
        Globals.report.addText(Globals.languageStrings.entryValue(79) +
                             StartupTask.getPhoneDatabase(owner).multimedia.flashVersion);
        Globals.report.addText(Globals.languageStrings.entryValue(80) +
                             StartupTask.getPhoneDatabase(owner).multimedia.versionOfTheme);
        Globals.report.addText(Globals.languageStrings.entryValue(81) +
                             StartupTask.getPhoneDatabase(owner).multimedia.stereoSpeakers);
        Globals.report.addText(Globals.languageStrings.entryValue(82) +
                             StartupTask.getPhoneDatabase(owner).multimedia.videoOnCall);
        Globals.report.addText(Globals.languageStrings.entryValue(83) +
                             StartupTask.getPhoneDatabase(owner).multimedia.fm);
        Globals.report.addText(Globals.languageStrings.entryValue(84) +
                             StartupTask.getPhoneDatabase(owner).multimedia.extrasInformation);
        Globals.report.show();
    }
}
