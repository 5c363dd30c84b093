package c.a.b;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * Stand-in for the UI library's dialog, on an LCDUI Form: a title, components one under another
 * and two soft keys; the left key runs a(), the right key runs b().
 */
public class d extends c_2 {
    private final Form form = new Form(null);
    private Command left;
    private Command right;

    public d() {
        form.setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable screen) {
                if (command == left) {
                    a();
                } else if (command == right) {
                    b();
                }
            }
        });
    }

    public void b(String text) {
        title = text;
        form.setTitle(text);
    }

    /**
     * Sets the labels of the left and right soft keys; null leaves a key out.
     */
    public void a(String leftLabel, String rightLabel) {
        if (left != null) {
            form.removeCommand(left);
        }
        if (right != null) {
            form.removeCommand(right);
        }
        left = leftLabel == null ? null : new Command(leftLabel, Command.BACK, 1);
        right = rightLabel == null ? null : new Command(rightLabel, Command.SCREEN, 1);
        if (left != null) {
            form.addCommand(left);
        }
        if (right != null) {
            form.addCommand(right);
        }
    }

    public void a(Item component) {
        form.append(component);
    }

    public void q() {
        form.deleteAll();
    }

    Displayable displayable() {
        return form;
    }

    protected void a() {
    }

    protected void b() {
    }
}
