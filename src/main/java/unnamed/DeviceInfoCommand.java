/*
 * Menu command that shows the general section of the phone data. execute parses section 0 of the
 * owner's PhoneInfo and builds a new MessageForm titled with language entry 1, with entry 104 on
 * its one command. It stores the form in AppState.report and adds six lines, each a language entry
 * from 2 to 7 followed by a general field. StartupTask is the listener, so declining the form
 * shows the main menu again.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class DeviceInfoCommand implements MenuAction {
    private final StartupTask owner;

    DeviceInfoCommand(StartupTask startup) {
        owner = startup;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(1);
    }

    public final void execute() {
        // Parsing comes first so the general fields hold this section's values when they are read
        // below.
        StartupTask.getPhoneDatabase(owner).parseSection(0);
        AppState.report =
          new MessageForm(AppState.languageStrings.entryValue(1),
                               AppState.languageStrings.entryValue(104), null);
        AppState.report.setListener(AppState.startupTask);
        AppState.report.addText(AppState.languageStrings.entryValue(2) +
                             StartupTask.getPhoneDatabase(owner).general.model);
        AppState.report.addText(AppState.languageStrings.entryValue(3) +
                             StartupTask.getPhoneDatabase(owner).general.codeName);
        AppState.report.addText(AppState.languageStrings.entryValue(4) +
                             StartupTask.getPhoneDatabase(owner).general.series);
        AppState.report.addText(AppState.languageStrings.entryValue(5) +
                             StartupTask.getPhoneDatabase(owner).general.dateOfAnnouncement);
        AppState.report.addText(AppState.languageStrings.entryValue(6) +
                             StartupTask.getPhoneDatabase(owner).general.generation);
        AppState.report.addText(AppState.languageStrings.entryValue(7) +
                             StartupTask.getPhoneDatabase(owner).general.extrasData);
        AppState.report.show();
    }
}
