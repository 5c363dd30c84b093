package unnamed;


/**
 * Read-only text screen that shows one text item and no commands.
 */
public final class TextForm extends c.a.b.d {

	private c.a.b.a.c_2 textField;

	public TextForm(final String title) {
		b(title);
		a(null,null);
		textField = new c.a.b.a.c_2();
	}

	public final void setText(final String text) {
		// Clearing first keeps repeated calls from appending the same item more than once.
		q();
		textField.a(text);
		a(textField);
	}

}
