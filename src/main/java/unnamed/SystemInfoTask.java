/*
 * Builds the processor report, mixing parsed fields with runtime memory figures. Execute parses
 * section 2 and lists seven parsed fields under labels 15 to 21. It then reads total and free
 * memory from the Java runtime, writes them as text into the processor fields and prints them in
 * kilobytes. The accelerometer row comes last.
 */
package unnamed;

import ui.toolkit.MenuAction;

final class SystemInfoTask implements MenuAction {
    private final StartupTask owner;

    SystemInfoTask(StartupTask owner) {
        this.owner = owner;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(14);
    }

    public final void execute() {
        // Section 2 must be parsed before the processor fields are read.
        StartupTask.getPhoneDatabase(owner).parseSection(2);
        AppState.report = new MessageForm(
                AppState.languageStrings.entryValue(14),
                AppState.languageStrings.entryValue(104), null);
        AppState.report.setListener(AppState.startupTask);
        AppState.report.addText(AppState.languageStrings.entryValue(15)
                + StartupTask.getPhoneDatabase(owner).processor.processor);
        AppState.report.addText(AppState.languageStrings.entryValue(16)
                + StartupTask.getPhoneDatabase(owner).processor.numberOfCores);
        AppState.report.addText(AppState.languageStrings.entryValue(17)
                + StartupTask.getPhoneDatabase(owner).processor.builtMemory);
        AppState.report.addText(AppState.languageStrings.entryValue(18)
                + StartupTask.getPhoneDatabase(owner).processor.frequency);
        AppState.report.addText(AppState.languageStrings.entryValue(19)
                + StartupTask.getPhoneDatabase(owner).processor.memory);
        AppState.report.addText(AppState.languageStrings.entryValue(20)
                + StartupTask.getPhoneDatabase(owner).processor.memoryForTheApplication);
        AppState.report.addText(AppState.languageStrings.entryValue(21)
                + StartupTask.getPhoneDatabase(owner).processor.ram);
        Runtime r = Runtime.getRuntime();
        // Integer division drops the remainder, for example 2,098,000 bytes gives "2048", printed
        // as "2048kb".
        StartupTask.getPhoneDatabase(owner).processor.totalMemory =
                String.valueOf(r.totalMemory() / 1024);
        AppState.report.addText(AppState.languageStrings.entryValue(130)
                + StartupTask.getPhoneDatabase(owner)
                .processor.totalMemory + "kb");
        // Free memory is read at this moment, so the value changes between calls, and the field is
        // overwritten each time.
        StartupTask.getPhoneDatabase(owner).processor.freeMemory =
                String.valueOf(r.freeMemory() / 1024);
        AppState.report.addText(AppState.languageStrings.entryValue(131)
                + StartupTask.getPhoneDatabase(owner)
                .processor.freeMemory + "kb");
        // This row reads the parsed accelerometer field, not a runtime value.
        AppState.report.addText(AppState.languageStrings.entryValue(22)
                + StartupTask.getPhoneDatabase(owner).processor.accelerometer);
        AppState.report.show();
    }
}
