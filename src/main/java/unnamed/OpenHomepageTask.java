/*
 * A menu action titled by language entry 105 that asks the platform to open the home page,
 * ignoring any failure.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class OpenHomepageTask implements MenuAction {

    OpenHomepageTask(UpdateChecker checker) {}

    public final String getTitle() {
        return AppState.languageStrings.entryValue(105);
    }

    public final void execute() {
        try {
            AppState.midlet.platformRequest("http://homepage.example");
        } catch (Exception e) {}
    }
}
