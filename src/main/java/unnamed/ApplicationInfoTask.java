/*
 * Builds and shows a report of the camera fields of the phone database. Each execute call first
 * parses section 6 so that the camera fields are filled. It then replaces the shared
 * AppState.report with a new form and adds one labelled row per field. The language entry 54
 * serves as both the menu title and the form title.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class ApplicationInfoTask implements MenuAction {
    private final StartupTask owner;

    ApplicationInfoTask(StartupTask owner) {
        this.owner = owner;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(54);
    }

    public final void execute() {
        // The parse has to run before any camera field is read, or the rows print whatever the
        // fields held before.
        StartupTask.getPhoneDatabase(owner).parseSection(6);
        AppState.report = new MessageForm(AppState.languageStrings
                .entryValue(54),
                AppState.languageStrings.entryValue(104),
                null);
        AppState.report.setListener(AppState.startupTask);
        // Label entries 55 to 61 pair in order with the seven camera fields, so a new row needs a
        // new label index.
        AppState.report.addText(AppState.languageStrings.entryValue(55)
                + StartupTask.getPhoneDatabase(owner).camera.maxResCamera);
        AppState.report.addText(AppState.languageStrings.entryValue(56)
                + StartupTask.getPhoneDatabase(owner).camera.secondCamera);
        AppState.report.addText(AppState.languageStrings.entryValue(57)
                + StartupTask.getPhoneDatabase(owner).camera.lightingOrFlash);
        AppState.report.addText(AppState.languageStrings.entryValue(58)
                + StartupTask.getPhoneDatabase(owner).camera.shootingVideo);
        AppState.report.addText(AppState.languageStrings.entryValue(59)
                + StartupTask.getPhoneDatabase(owner).camera.zoom);
        AppState.report.addText(AppState.languageStrings.entryValue(60)
                + StartupTask.getPhoneDatabase(owner).camera.af);
        AppState.report.addText(AppState.languageStrings.entryValue(61)
                + StartupTask.getPhoneDatabase(owner).camera.extrasInformation);
        AppState.report.show();
    }
}
