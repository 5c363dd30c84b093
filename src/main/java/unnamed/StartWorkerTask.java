/*
 * Each execute stores a fresh thread running the checker and starts it, so every choice launches a
 * new run.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class StartWorkerTask implements MenuAction {
    private final UpdateChecker checker;

    StartWorkerTask(UpdateChecker checker) {
        this.checker = checker;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(114);
    }

    public final void execute() {
        UpdateChecker.setWorker(checker, new Thread(checker));
        UpdateChecker.getWorker(checker).start();
    }
}
