package ui.toolkit.form.item;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;

/**
 * Stand-in for the UI library's picture, on an LCDUI ImageItem on a line of its own.
 */
public class PictureItem extends ImageItem {

    public PictureItem() {
        super(null, null, layout(Graphics.LEFT), null);
    }

    public void setImage(String resource) throws IOException {
        setImage(Image.createImage(resource));
    }

    /**
     * Graphics.LEFT, Graphics.HCENTER or Graphics.RIGHT.
     */
    public void setAlignment(int alignment) {
        setLayout(layout(alignment));
    }

    static int layout(int alignment) {
        int side = alignment == Graphics.HCENTER ? Item.LAYOUT_CENTER
            : alignment == Graphics.RIGHT ? Item.LAYOUT_RIGHT : Item.LAYOUT_LEFT;
        return side | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER;
    }
}
