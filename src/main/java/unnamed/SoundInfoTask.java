package unnamed;

import ui.toolkit.MenuAction;

/**
 * Menu entry that lists the power fields after parsing section 7.
 */
final class SoundInfoTask implements MenuAction {
    private final StartupTask owner;

    SoundInfoTask(StartupTask owner) {
        this.owner = owner;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(62);
    }

    public final void execute() {
        // Section 7 is parsed before the power fields are read.
        StartupTask.getPhoneDatabase(owner).parseSection(7);
        AppState.report = new MessageForm(AppState.languageStrings
                .entryValue(62),
                AppState.languageStrings.entryValue(104),
                null);
        AppState.report.setListener(AppState.startupTask);
        // Labels 63 to 68 line up with the fields that follow, one row each, in this fixed order.
        AppState.report.addText(AppState.languageStrings.entryValue(63)
                + StartupTask.getPhoneDatabase(owner).power.batteryType);
        AppState.report.addText(AppState.languageStrings.entryValue(64)
                + StartupTask.getPhoneDatabase(owner).power.waitingTime);
        AppState.report.addText(AppState.languageStrings.entryValue(65)
                + StartupTask.getPhoneDatabase(owner).power.talkTime);
        AppState.report.addText(AppState.languageStrings.entryValue(66)
                + StartupTask.getPhoneDatabase(owner).power.removableBattery);
        AppState.report.addText(AppState.languageStrings.entryValue(67)
                + StartupTask.getPhoneDatabase(owner).power.extrasInformation);
        AppState.report.addText(AppState.languageStrings.entryValue(68)
                + StartupTask.getPhoneDatabase(owner).power.batteryCapacity);
        AppState.report.show();
    }
}
