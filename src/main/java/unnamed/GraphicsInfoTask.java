/*
 * Builds the connectivity report of the phone database for the menu. Execute parses section 4,
 * replaces the shared report form, and adds fourteen rows. Labels 28 to 41 pair in order with the
 * connectivity fields. Entry 27 is the title of both the menu item and the form.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class GraphicsInfoTask implements MenuAction {
    private final StartupTask owner;

    GraphicsInfoTask(StartupTask owner) {
        this.owner = owner;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(27);
    }

    public final void execute() {
        // The parse must come first, since every row reads a connectivity field filled by it.
        StartupTask.getPhoneDatabase(owner).parseSection(4);
        AppState.report = new MessageForm(AppState.languageStrings
                .entryValue(27),
                AppState.languageStrings.entryValue(104),
                null);
        AppState.report.setListener(AppState.startupTask);
        // Each row is a language label followed directly by the field's value, with no separator
        // added here.
        AppState.report.addText(AppState.languageStrings.entryValue(28)
                + StartupTask.getPhoneDatabase(owner).connectivity.gsm);
        AppState.report.addText(AppState.languageStrings.entryValue(29)
                + StartupTask.getPhoneDatabase(owner)
                .connectivity.bluetooth);
        AppState.report.addText(AppState.languageStrings.entryValue(30)
                + StartupTask.getPhoneDatabase(owner)
                .connectivity.ir);
        AppState.report.addText(AppState.languageStrings.entryValue(31)
                + StartupTask.getPhoneDatabase(owner).connectivity.gprs);
        AppState.report.addText(AppState.languageStrings.entryValue(32)
                + StartupTask.getPhoneDatabase(owner).connectivity.edge);
        AppState.report.addText(AppState.languageStrings.entryValue(33)
                + StartupTask.getPhoneDatabase(owner).connectivity.threeG);
        AppState.report.addText(AppState.languageStrings.entryValue(34)
                + StartupTask.getPhoneDatabase(owner).connectivity.wifi);
        AppState.report.addText(AppState.languageStrings.entryValue(35)
                + StartupTask.getPhoneDatabase(owner).connectivity.lte);
        AppState.report.addText(AppState.languageStrings.entryValue(36)
                + StartupTask.getPhoneDatabase(owner).connectivity.hspa);
        AppState.report.addText(AppState.languageStrings.entryValue(37)
                + StartupTask.getPhoneDatabase(owner).connectivity.dlna);
        AppState.report.addText(AppState.languageStrings.entryValue(38)
                + StartupTask.getPhoneDatabase(owner).connectivity.gps);
        AppState.report.addText(AppState.languageStrings.entryValue(39)
                + StartupTask.getPhoneDatabase(owner).connectivity.nfc);
        AppState.report.addText(AppState.languageStrings.entryValue(40)
                + StartupTask.getPhoneDatabase(owner).connectivity.sar);
        // The last row pairs label 41 with the extra data field, which closes the fixed block of
        // fourteen.
        AppState.report.addText(AppState.languageStrings.entryValue(41)
                + StartupTask.getPhoneDatabase(owner).connectivity.extrasData);
        AppState.report.show();
    }
}
