package ui.toolkit;

import javax.microedition.lcdui.Displayable;

/**
 * Stand-in for the UI library's screen, on LCDUI: show() shows it on the MIDlet's display.
 */
public abstract class Screen {
    protected String title;

    protected abstract Displayable displayable();

    public String getTitle() {
        return title;
    }

    public void show() {
        UIManager.display().setCurrent(displayable());
    }
}
