/*
 * Shows the software section of the phone database as a report form. Execute parses section 8,
 * replaces the shared report with a form titled by entry 69, adds eight labelled rows and shows
 * the form. The form's events go to the shared startup task.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class JavaPropsTask implements MenuAction {
    private final StartupTask owner;

    JavaPropsTask(StartupTask owner) {
        this.owner = owner;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(69);
    }

    public final void execute() {
        // The software fields are read only after this parse, so it must stay first.
        StartupTask.getPhoneDatabase(owner).parseSection(8);
        AppState.report = new MessageForm(AppState.languageStrings
                .entryValue(69),
                AppState.languageStrings.entryValue(104),
                null);
        // Without this listener the form's commands would not reach the startup task.
        AppState.report.setListener(AppState.startupTask);
        // Labels 70 to 77 pair in order with the software fields below.
        AppState.report.addText(AppState.languageStrings.entryValue(70)
                + StartupTask.getPhoneDatabase(owner).software.oc);
        AppState.report.addText(AppState.languageStrings.entryValue(71)
                + StartupTask.getPhoneDatabase(owner).software.typeStandardBrowser);
        AppState.report.addText(AppState.languageStrings.entryValue(72)
                + StartupTask.getPhoneDatabase(owner).software.java3d);
        AppState.report.addText(AppState.languageStrings.entryValue(73)
                + StartupTask.getPhoneDatabase(owner).software.profileUserAgent);
        AppState.report.addText(AppState.languageStrings.entryValue(74)
                + StartupTask.getPhoneDatabase(owner).software.jsr75);
        AppState.report.addText(AppState.languageStrings.entryValue(75)
                + StartupTask.getPhoneDatabase(owner).software.java);
        AppState.report.addText(AppState.languageStrings.entryValue(76)
                + StartupTask.getPhoneDatabase(owner).software.jsr82);
        AppState.report.addText(AppState.languageStrings.entryValue(77)
                + StartupTask.getPhoneDatabase(owner).software.extrasInformation);
        // Nothing is shown until every row has been added.
        AppState.report.show();
    }
}
