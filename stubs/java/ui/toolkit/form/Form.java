package ui.toolkit.form;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;

import ui.toolkit.Screen;

/**
 * Stand-in for the UI library's dialog, on an LCDUI Form: a title, components one under another
 * and two soft keys; the left key runs declineNotify(), the right key runs acceptNotify().
 */
public class Form extends Screen {
    private final javax.microedition.lcdui.Form form = new javax.microedition.lcdui.Form(null);
    private Command left;
    private Command right;

    public Form() {
        form.setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable screen) {
                if (command == left) {
                    declineNotify();
                } else if (command == right) {
                    acceptNotify();
                }
            }
        });
    }

    public void setTitle(String text) {
        title = text;
        form.setTitle(text);
    }

    /**
     * Sets the labels of the left and right soft keys; null leaves a key out.
     */
    public void setCommands(String leftLabel, String rightLabel) {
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

    public void append(Item component) {
        form.append(component);
    }

    public void deleteAll() {
        form.deleteAll();
    }

    protected Displayable displayable() {
        return form;
    }

    protected void declineNotify() {
    }

    protected void acceptNotify() {
    }
}
