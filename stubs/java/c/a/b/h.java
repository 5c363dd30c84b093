package c.a.b;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the UI library's manager, written on MIDP's LCDUI: it keeps the MIDlet whose
 * display the screens are shown on, and the theme in force.
 */
public final class h {
    private static MIDlet midlet;
    private static g theme = new g();

    public static void a(MIDlet owner) {
        midlet = owner;
    }

    public static void a(g style) {
        theme = style;
    }

    static Display display() {
        return Display.getDisplay(midlet);
    }
}
