package ui.toolkit.form.item;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.StringItem;

/**
 * Stand-in for the UI library's label, on an LCDUI StringItem on a line of its own.
 */
public class LabelItem extends StringItem {
    private int color;

    public LabelItem() {
        this(null);
    }

    public LabelItem(String text) {
        super(null, text);
        setAlignment(Graphics.LEFT);
    }

    /**
     * Keeps the text colour; LCDUI draws items in the device's own colours.
     */
    public void setColor(int rgb) {
        color = rgb;
    }

    /**
     * Graphics.LEFT, Graphics.HCENTER or Graphics.RIGHT.
     */
    public void setAlignment(int alignment) {
        setLayout(PictureItem.layout(alignment));
    }
}
