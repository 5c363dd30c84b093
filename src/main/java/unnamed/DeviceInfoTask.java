/*
 * Shows the memory section of the phone database as a report form. Execute parses section 3 and
 * then lists three fields under labels 24 to 26. Entry 23 titles both the menu item and the form.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class DeviceInfoTask implements MenuAction {
    private final StartupTask owner;

    DeviceInfoTask(StartupTask owner) {
        this.owner = owner;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(23);
    }

    public final void execute() {
        // Parsing must run first so that the memory rows read that section.
        StartupTask.getPhoneDatabase(owner).parseSection(3);
        // The new form replaces any earlier report in AppState, and its listener is the shared
        // startup task.
        AppState.report = new MessageForm(AppState.languageStrings
                .entryValue(23),
                AppState.languageStrings.entryValue(104),
                null);
        AppState.report.setListener(AppState.startupTask);
        AppState.report.addText(AppState.languageStrings.entryValue(24)
                + StartupTask.getPhoneDatabase(owner).memory.memoryExpansionSlot);
        AppState.report.addText(AppState.languageStrings.entryValue(25)
                + StartupTask.getPhoneDatabase(owner).memory.microUsb);
        AppState.report.addText(AppState.languageStrings.entryValue(26)
                + StartupTask.getPhoneDatabase(owner).memory.jack);
        AppState.report.show();
    }
}
