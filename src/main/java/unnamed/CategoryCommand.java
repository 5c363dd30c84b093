/*
 * Menu command that shows the body section of the phone data. execute parses section 1 of the
 * PhoneInfo owned by the StartupTask and builds a new MessageForm, which replaces AppState.report.
 * It adds five labelled lines, each a language entry from 9 to 13 followed by a body field.
 * StartupTask is the form's listener, so leaving the form returns to the main menu.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class CategoryCommand implements MenuAction {
    private final StartupTask owner;

    CategoryCommand(StartupTask startup) {
        owner = startup;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(8);
    }

    public final void execute() {
        // The section must be parsed before its fields are read; each later line reads the owner's
        // current PhoneInfo again through getPhoneDatabase.
        StartupTask.getPhoneDatabase(owner).parseSection(1);
        AppState.report =
          new MessageForm(AppState.languageStrings.entryValue(8),
                               AppState.languageStrings.entryValue(104), null);
        AppState.report.setListener(AppState.startupTask);
        AppState.report.addText(AppState.languageStrings.entryValue(9) +
                             StartupTask.getPhoneDatabase(owner).body.formFactor);
        AppState.report.addText(AppState.languageStrings.entryValue(10) +
                             StartupTask.getPhoneDatabase(owner).body.weight);
        AppState.report.addText(AppState.languageStrings.entryValue(11) +
                             StartupTask.getPhoneDatabase(owner).body.length);
        AppState.report.addText(AppState.languageStrings.entryValue(12) +
                             StartupTask.getPhoneDatabase(owner).body.width);
        AppState.report.addText(AppState.languageStrings.entryValue(13) +
                             StartupTask.getPhoneDatabase(owner).body.thickness);
        AppState.report.show();
    }
}
