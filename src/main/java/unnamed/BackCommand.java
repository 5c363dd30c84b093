/*
 * Menu command titled by language entry 104 that shows the startup task's main menu again.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class BackCommand implements MenuAction {

	BackCommand(BenchmarkMidlet benchmarkMidlet){
	}
	
	public final String getTitle() {
		return AppState.languageStrings.entryValue(104);
	}

	public final void execute() {
		AppState.startupTask.resumeMenu();
	}

}
