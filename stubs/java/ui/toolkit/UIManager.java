package ui.toolkit;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the UI library's manager, written on MIDP's LCDUI: it keeps the MIDlet whose
 * display the screens are shown on, and the theme in force.
 */
public final class UIManager {
    private static MIDlet midlet;
    private static Theme theme = new Theme();

    public static void init(MIDlet owner) {
        midlet = owner;
    }

    public static void setTheme(Theme style) {
        theme = style;
    }

    static Display display() {
        return Display.getDisplay(midlet);
    }
}
