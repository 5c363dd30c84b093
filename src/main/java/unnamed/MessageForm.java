/*
 * A form of text lines with a single left command that passes its two hooks on to a Lifecycle
 * listener. declineNotify runs the garbage collector and then calls onStart, and acceptNotify
 * calls onStop. Report commands set StartupTask as the listener, and UpdateChecker sets itself.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import ui.toolkit.form.Form;
import ui.toolkit.form.item.LabelItem;

public final class MessageForm extends Form {
    private Lifecycle listener;

    public MessageForm(String title, String leftKeyLabel,
                        String descriptionText) {
        setTitle(title);
        setCommands(leftKeyLabel, null);
    }

    /**
     * Each call appends a new label, so lines appear in the order they are added.
     */
    public final void addText(String text) {
        LabelItem item = new LabelItem();
        item.setText(text);
        append(item);
    }

    /**
     * Same as addText, but drawn in a medium proportional font in red, 0xff0000.
     */
    public final void addHighlightedText(String text, int states) {
        LabelItem item = new LabelItem();
        item.setText(text);
        item.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
                                             Font.STYLE_PLAIN,
                                             Font.SIZE_MEDIUM));
        item.setColor(0xff0000);
        append(item);
    }

    /**
     * null clears the listener.
     */
    public final void setListener(Lifecycle listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, only the garbage collector runs.
     */
    protected final void declineNotify() {
        System.gc();
        if (listener != null) {
            listener.onStart();
        }
    }

    protected final void acceptNotify() {
        if (listener != null) {
            listener.onStop();
        }
    }
}
