package unnamed;

final class ExitCommand implements c.a.b.f {
    private final StartupTask owner;

    ExitCommand(StartupTask startup) {
        owner = startup;
    }

    public final String a() {
        return Globals.languageStrings.entryValue(0);
    }

    /**
     * Saves settings and ends the MIDlet through shutdown.
     */
    public final void b() {
        owner.shutdown();
    }
}
