package ui.toolkit.form.item;

import javax.microedition.lcdui.ChoiceGroup;

/**
 * Stand-in for the UI library's check box, on an LCDUI ChoiceGroup with one box; its label is
 * the box's text.
 */
public class CheckBoxItem extends ChoiceGroup {

    public CheckBoxItem() {
        super(null, MULTIPLE);
        append("", null);
    }

    public void setLabel(String label) {
        set(0, label, null);
    }

    public void setChecked(boolean checked) {
        setSelectedIndex(0, checked);
    }

    public boolean isChecked() {
        return isSelected(0);
    }
}
