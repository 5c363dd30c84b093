package ui.toolkit.form.item;

import javax.microedition.lcdui.ChoiceGroup;

/**
 * Stand-in for the UI library's choice of one option, on an LCDUI pop-up ChoiceGroup.
 */
public class ChoiceItem extends ChoiceGroup {

    public ChoiceItem() {
        super(null, POPUP);
    }

    public void addOption(String option) {
        append(option, null);
    }

    public void setSelectedIndex(int index) {
        setSelectedIndex(index, true);
    }
}
