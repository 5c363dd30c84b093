/*
 * Menu command that shows the multimedia section of the phone data. execute parses section 9 of
 * the owner's PhoneInfo and creates a new MessageForm titled with language entry 78, with entry
 * 104 on its one command. It stores the form in AppState.report and adds six lines, each a
 * language entry from 79 to 84 followed by a multimedia field. StartupTask is the listener, so
 * declining the report returns to the main menu.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class ServerInfoCommand implements MenuAction {
    private final StartupTask owner;

    ServerInfoCommand(StartupTask startup) {
        owner = startup;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(78);
    }

    public final void execute() {
        // Section 9 is parsed before any multimedia field is read, so the lines below show that
        // section's values.
        StartupTask.getPhoneDatabase(owner).parseSection(9);
        AppState.report =
          new MessageForm(AppState.languageStrings.entryValue(78),
                               AppState.languageStrings.entryValue(104), null);
        AppState.report.setListener(AppState.startupTask);
        AppState.report.addText(AppState.languageStrings.entryValue(79) +
                             StartupTask.getPhoneDatabase(owner).multimedia.flashVersion);
        AppState.report.addText(AppState.languageStrings.entryValue(80) +
                             StartupTask.getPhoneDatabase(owner).multimedia.versionOfTheme);
        AppState.report.addText(AppState.languageStrings.entryValue(81) +
                             StartupTask.getPhoneDatabase(owner).multimedia.stereoSpeakers);
        AppState.report.addText(AppState.languageStrings.entryValue(82) +
                             StartupTask.getPhoneDatabase(owner).multimedia.videoOnCall);
        AppState.report.addText(AppState.languageStrings.entryValue(83) +
                             StartupTask.getPhoneDatabase(owner).multimedia.fm);
        AppState.report.addText(AppState.languageStrings.entryValue(84) +
                             StartupTask.getPhoneDatabase(owner).multimedia.extrasInformation);
        AppState.report.show();
    }
}
