package c.a.b;

import javax.microedition.lcdui.Displayable;

/**
 * Stand-in for the UI library's screen, on LCDUI: f() shows it on the MIDlet's display.
 */
public abstract class c_2 {
    String title;

    abstract Displayable displayable();

    public String getTitle() {
        return title;
    }

    public void f() {
        h.display().setCurrent(displayable());
    }
}
