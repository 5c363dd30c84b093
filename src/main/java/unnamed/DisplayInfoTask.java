/*
 * Builds the display report by mixing parsed database fields with values read live from the
 * device. Execute parses section 5 and then prints three parsed rows. Next come a resolution taken
 * from the menu canvas, a colour mode and counts from the owner's display, and then the remaining
 * parsed rows. The live values are written back into the database's display fields before they are
 * printed, so those fields change on every call.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import ui.toolkit.MenuAction;

final class DisplayInfoTask implements MenuAction {
    private final StartupTask owner;

    DisplayInfoTask(StartupTask owner) {
        this.owner = owner;
    }

    public final String getTitle() {
        return AppState.languageStrings.entryValue(42);
    }

    public final void execute() {
        // Section 5 must be parsed before the first display field is read.
        StartupTask.getPhoneDatabase(owner).parseSection(5);
        AppState.report = new MessageForm(AppState.languageStrings
                .entryValue(42),
                AppState.languageStrings.entryValue(104),
                null);
        AppState.report.setListener(AppState.startupTask);
        AppState.report.addText(AppState.languageStrings.entryValue(43)
                + StartupTask.getPhoneDatabase(owner).display.dspResolution);
        AppState.report.addText(AppState.languageStrings.entryValue(44)
                + StartupTask.getPhoneDatabase(owner).display.dspTechnology);
        AppState.report.addText(AppState.languageStrings.entryValue(45)
                + StartupTask.getPhoneDatabase(owner).display.dspSize);
        // The canvas size is formatted height first, for example a canvas 320 high and 240 wide
        // gives "320x240".
        Canvas c = StartupTask.getMenu(owner).getCanvas();
        StartupTask.getPhoneDatabase(owner).display.resolution =
                c.getHeight() + "x" + c.getWidth();
        AppState.report.addText(AppState.languageStrings.entryValue(132)
                + StartupTask.getPhoneDatabase(owner)
                .display.resolution);
        // Entry 133 is chosen when the display reports colour, and entry 134 otherwise.
        if (owner.display.isColor()) {
            StartupTask.getPhoneDatabase(owner).display.colorMode =
                    AppState.languageStrings.entryValue(133);
        } else {
            StartupTask.getPhoneDatabase(owner).display.colorMode =
                    AppState.languageStrings.entryValue(134);
        }
        AppState.report.addText(AppState.languageStrings.entryValue(135)
                + StartupTask.getPhoneDatabase(owner)
                .display.colorMode);
        AppState.report.addText(AppState.languageStrings.entryValue(46)
                + StartupTask.getPhoneDatabase(owner).display.numberOfDspColors);
        // numColors is stored as text in the colors field and printed under label 136.
        StartupTask.getPhoneDatabase(owner).display.colors = Integer.toString(
                owner.display.numColors());
        AppState.report.addText(AppState.languageStrings.entryValue(136)
                + StartupTask.getPhoneDatabase(owner)
                .display.colors);
        // The same colors field is then overwritten with the alpha-level count, so after execute
        // it holds that count rather than the colour count. The local copy is what label 137
        // prints.
        StartupTask.getPhoneDatabase(owner).display.colors = Integer.toString(
                owner.display.numAlphaLevels());
        String alphaLevels = StartupTask.getPhoneDatabase(owner).display.colors;
        AppState.report.addText(AppState.languageStrings.entryValue(137)
                + alphaLevels);
        // This row and the ones below print the parsed fields, separate from the live counts above.
        AppState.report.addText(AppState.languageStrings.entryValue(47)
                + StartupTask.getPhoneDatabase(owner).display.proximitySensor);
        AppState.report.addText(AppState.languageStrings.entryValue(48)
                + StartupTask.getPhoneDatabase(owner).display.technologyExternalDsp);
        AppState.report.addText(AppState.languageStrings.entryValue(49)
                + StartupTask.getPhoneDatabase(owner).display.resolutionExternalDsp);
        AppState.report.addText(AppState.languageStrings.entryValue(50)
                + StartupTask.getPhoneDatabase(owner).display.sizeExternalDsp);
        AppState.report.addText(AppState.languageStrings.entryValue(51)
                + StartupTask.getPhoneDatabase(owner).display.lightSensor);
        AppState.report.addText(AppState.languageStrings.entryValue(52)
                + StartupTask.getPhoneDatabase(owner).display.touchScreen);
        AppState.report.addText(AppState.languageStrings.entryValue(53)
                + StartupTask.getPhoneDatabase(owner).display.numberOfExternalDspColors);
        AppState.report.show();
    }
}
