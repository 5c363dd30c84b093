package ui.toolkit;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

/**
 * Stand-in for the UI library's menu, on an LCDUI List: choosing an entry runs its item, and a
 * menu opened from another screen has a Back key to it.
 */
public class Menu extends Screen implements CommandListener {
    private final List list;
    private final Vector items = new Vector();
    private final Screen previous;
    private final Command back = new Command("Back", Command.BACK, 1);
    private final Canvas canvas = new Canvas() {
        protected void paint(Graphics graphics) {
        }
    };

    public Menu(String text, Screen previousScreen) {
        title = text;
        previous = previousScreen;
        list = new List(text, List.IMPLICIT);
        if (previous != null) {
            list.addCommand(back);
        }
        list.setCommandListener(this);
    }

    public void append(MenuAction item) {
        items.addElement(item);
        list.append(item.getTitle(), null);
    }

    /**
     * A canvas of the screen's size.
     */
    public Canvas getCanvas() {
        return canvas;
    }

    protected Displayable displayable() {
        return list;
    }

    public void commandAction(Command command, Displayable screen) {
        if (command == back) {
            previous.show();
        } else if (command == List.SELECT_COMMAND && list.getSelectedIndex() >= 0) {
            ((MenuAction) items.elementAt(list.getSelectedIndex())).execute();
        }
    }
}
