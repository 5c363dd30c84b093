/*
 * Menu command titled by language entry 85 that builds a new SettingForm over the main menu each
 * time it is chosen and shows it.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class OpenListCommand implements MenuAction {
    private final StartupTask owner;

    OpenListCommand(StartupTask startup) {
        owner = startup;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(85);
    }

    public final void execute() {
		SettingForm form = new SettingForm(StartupTask.getMenu(owner));
        form.show();
    }
}
