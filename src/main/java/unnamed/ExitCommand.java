/*
 * Menu command titled by language entry 0 that ends the application through the owning task's
 * shutdown.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class ExitCommand implements MenuAction {
    private final StartupTask owner;

    ExitCommand(StartupTask startup) {
        owner = startup;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(0);
    }

    public final void execute() {
        owner.shutdown();
    }
}
