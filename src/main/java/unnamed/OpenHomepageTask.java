package unnamed;


/**
 * Menu entry that opens the homepage in the platform browser.
 */
final class OpenHomepageTask implements c.a.b.f {

    OpenHomepageTask(UpdateChecker checker) {}

    public final String a() {
        return AppState.languageStrings.entryValue(105);
    }

    public final void b() {
        try {
            // Any failure from the platform request is swallowed, so nothing is reported to the
            // user.
            AppState.midlet.platformRequest("http://homepage.example");
        } catch (Exception e) {}
    }
}
