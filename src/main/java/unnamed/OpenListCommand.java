package unnamed;

final class OpenListCommand implements c.a.b.f {
    private final StartupTask owner;

    OpenListCommand(StartupTask startup) {
        owner = startup;
    }

    public final String a() {
        return Globals.languageStrings.entryValue(85);
    }

    /**
     * The form gets the main menu so that it can return to it.
     */
    public final void b() {
		SettingForm form = new SettingForm(StartupTask.getMenu(owner));
        form.f();
    }
}
