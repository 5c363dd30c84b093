package unnamed;

import ui.toolkit.MenuAction;

final class SettingsCommand implements MenuAction {
    SettingsCommand(StartupTask startup) {
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(138);
    }

    /**
     * A new BenchmarkMidlet is made on each selection and stored globally before its menu is shown.
     */
    public final void execute() {
        AppState.benchmark = new BenchmarkMidlet();
		AppState.benchmark.show();
    }
}
