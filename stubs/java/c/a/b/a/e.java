package c.a.b.a;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;

/**
 * Stand-in for the UI library's picture, on an LCDUI ImageItem on a line of its own.
 */
public class e extends ImageItem {

    public e() {
        super(null, null, layout(0), null);
    }

    public void a(String resource) throws IOException {
        setImage(Image.createImage(resource));
    }

    public void a(Image image) {
        setImage(image);
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public void b(int alignment) {
        setLayout(layout(alignment));
    }

    static int layout(int alignment) {
        int[] sides = {Item.LAYOUT_LEFT, Item.LAYOUT_CENTER, Item.LAYOUT_RIGHT};
        return sides[alignment] | Item.LAYOUT_NEWLINE_BEFORE | Item.LAYOUT_NEWLINE_AFTER;
    }
}
