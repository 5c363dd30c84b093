package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Form that shows text lines and passes its two soft-key actions on to an optional Lifecycle
 * listener.
 */
public final class MessageForm extends c.a.b.d {
    private Lifecycle listener;

    /**
     * descriptionText is accepted but never used.
     */
    public MessageForm(String title, String expandableTitle,
                        String descriptionText) {
        b(title);
        a(expandableTitle, null);
    }

    public final void addText(String text) {
        c.a.b.a.c_2 item = new c.a.b.a.c_2();
        item.a(text);
        a(item);
    }

    /**
     * states is ignored, and the text is always drawn red in a medium proportional font.
     */
    public final void addHighlightedText(String text, int states) {
        c.a.b.a.c_2 item = new c.a.b.a.c_2();
        item.a(text);
        item.a(Font.getFont(Font.FACE_PROPORTIONAL,
                                             Font.STYLE_PLAIN,
                                             Font.SIZE_MEDIUM));
        item.c(0xff0000);
        a(item);
    }

    /**
     * The cast throws ClassCastException unless the object is a Lifecycle; null clears the
     * listener.
     */
    public final void setListener(Object listener) {
        this.listener = (Lifecycle) listener;
    }

    protected final void a() {
        System.gc();
        if (listener != null) {
            listener.onStart();
        }
    }

    protected final void b() {
        if (listener != null) {
            listener.onStop();
        }
    }
}
