/*
 * Shows one replaceable text label under a fixed title with no commands; each setText clears the
 * form and appends the same label again.
 */
package unnamed;

import ui.toolkit.form.Form;
import ui.toolkit.form.item.LabelItem;

public final class TextForm extends Form {

	private LabelItem textItem;

	public TextForm(final String title) {
		setTitle(title);
		setCommands(null,null);
		textItem = new LabelItem();
	}

	public final void setText(final String text) {
		deleteAll();
		textItem.setText(text);
		append(textItem);
	}

}
