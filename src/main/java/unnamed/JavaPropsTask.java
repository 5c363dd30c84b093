package unnamed;

import app.ui.menu.MenuAction;

/**
 * Menu entry that lists the software fields after parsing section 8.
 */
final class JavaPropsTask implements MenuAction {
    private final StartupTask owner;

    JavaPropsTask(StartupTask owner) {
        this.owner = owner;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(69);
    }

    public final void execute() {
        // Section 8 is parsed before any software field is read.
        StartupTask.getPhoneDatabase(owner).parseSection(8);
        AppState.report = new MessageForm(AppState.languageStrings
                .entryValue(69),
                AppState.languageStrings.entryValue(104),
                null);
        AppState.report.setListener(AppState.reportBuilder);
        // Labels 70 to 77 pair in order with platform, version, vendor, profiles, runtime, jvm,
        // encoding and locale.
        AppState.report.addText(AppState.languageStrings.entryValue(70)
                + StartupTask.getPhoneDatabase(owner).software.platform);
        AppState.report.addText(AppState.languageStrings.entryValue(71)
                + StartupTask.getPhoneDatabase(owner).software.version);
        AppState.report.addText(AppState.languageStrings.entryValue(72)
                + StartupTask.getPhoneDatabase(owner).software.vendor);
        AppState.report.addText(AppState.languageStrings.entryValue(73)
                + StartupTask.getPhoneDatabase(owner).software.profiles);
        AppState.report.addText(AppState.languageStrings.entryValue(74)
                + StartupTask.getPhoneDatabase(owner).software.runtime);
        AppState.report.addText(AppState.languageStrings.entryValue(75)
                + StartupTask.getPhoneDatabase(owner).software.jvm);
        AppState.report.addText(AppState.languageStrings.entryValue(76)
                + StartupTask.getPhoneDatabase(owner).software.encoding);
        AppState.report.addText(AppState.languageStrings.entryValue(77)
                + StartupTask.getPhoneDatabase(owner).software.locale);
        AppState.report.show();
    }
}
