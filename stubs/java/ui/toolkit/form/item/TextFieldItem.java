package ui.toolkit.form.item;

import javax.microedition.lcdui.TextField;

/**
 * Stand-in for the UI library's text field, on an LCDUI TextField.
 */
public class TextFieldItem extends TextField {

    public TextFieldItem() {
        super(null, "", 256, ANY);
    }

    public void setText(String text) {
        setString(text);
    }

    public String getText() {
        return getString();
    }
}
