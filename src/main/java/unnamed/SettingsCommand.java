package unnamed;

final class SettingsCommand implements c.a.b.f {
    SettingsCommand(StartupTask startup) {
    }

    public final String a() {
        return Globals.languageStrings.entryValue(138);
    }

    /**
     * A new BenchmarkMidlet is made on each selection and stored globally before its menu is shown.
     */
    public final void b() {
        Globals.displayRouter = new BenchmarkMidlet();
		Globals.displayRouter.show();
    }
}
