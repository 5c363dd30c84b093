package c.a.b.a;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.StringItem;

/**
 * Stand-in for the UI library's label, on an LCDUI StringItem on a line of its own.
 */
public class c_2 extends StringItem {
    private int colour;

    public c_2() {
        this(null);
    }

    public c_2(String text) {
        super(null, text);
        b(0);
    }

    public void a(String text) {
        setText(text);
    }

    public void a(Font font) {
        setFont(font);
    }

    /**
     * Keeps the text colour; LCDUI draws items in the device's own colours.
     */
    public void c(int rgb) {
        colour = rgb;
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public void b(int alignment) {
        setLayout(e.layout(alignment));
    }
}
