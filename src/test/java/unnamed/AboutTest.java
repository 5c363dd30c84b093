/*
 * Drives the about screen: its rows, the update check, the homepage link handed to the host, and
 * Exit saving the settings. The update check is run against a server that reports the same
 * version, a newer one, or fails. Each check goes from the menu to the result screen and back.
 * Server changes are undone in finally blocks so that later tests see a normal server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The about screen, its update check and homepage, and Exit.
 */
public class AboutTest {
    private static final String JAR = "http://updates.example/j2me/";

    /** Checks for updates from the about screen's menu; returns the result rows, back on the about screen. */
    private static List<String> check(String... keys) throws Exception {
        Emulator.screen("About");
        Emulator.press("Menu");
        Emulator.screen("Menu");
        Emulator.choose("Check for updates");
        Emulator.screen("Result");
        List<String> rows = Emulator.rows();
        // The soft keys show which outcome was reached: only Back when nothing can be downloaded,
        // Back and Download when a newer version exists.
        assertEquals(Arrays.asList(keys), Emulator.keys());
        if (keys.length > 1) {
            // Pressing Download must hand the host a request holding the jar link, and the helper
            // waits for that message before going back.
            Emulator.press("Download");
            Emulator.waitFor(() -> Emulator.lastMessage().contains(JAR));
        }
        Emulator.press("Back");
        Emulator.screen("About");
        return rows;
    }

    @Test
    public void theUpdateCheckAnswersForTheSameVersionAnotherOneAndAFailingServer() throws Exception {
        Emulator.start(true);
        Emulator.choose("About");
        Emulator.screen("About");
        assertTrue(Emulator.rows().toString(), Emulator.rows().get(0).startsWith("Programming: "));
        List<String> same = check("Back");
        assertEquals("You have the latest version", same.get(0));
        assertTrue(same.get(1), same.get(1).startsWith("Download: " + JAR));
        // A server version of 2.0.0 against the app's 1.0.0 turns the next check into the
        // new-version case.
        Emulator.server.version = "2.0.0";
        Emulator.server.failing.add("support");
        try {
            List<String> other = check("Back", "Download");
            assertEquals("A new version is available\nServer version: 2.0.0", other.get(0));
            assertEquals("Your version: 1.0.0", other.get(1));
            // Failing the updates request makes the check itself fail, and its error becomes the
            // only result row.
            Emulator.server.failing.add("updates");
            assertEquals(Arrays.asList("Error: java.io.IOException: IOException: java.io.IOException: "
                + "HTTP response code: 500"), check("Back"));
        } finally {
            // Reset in finally so that a failed assertion does not leave the server changed for
            // other tests.
            Emulator.server.version = null;
            Emulator.server.failing.clear();
        }
        Emulator.press("Back");
        Emulator.screen("Phone Info");
    }

    @Test
    public void homepageHandsItsLinkToTheHost() throws Exception {
        Emulator.start(false);
        Emulator.choose("About");
        Emulator.screen("About");
        Emulator.press("Menu");
        Emulator.screen("Menu");
        Emulator.choose("Homepage");
        Emulator.waitFor(() -> Emulator.lastMessage().endsWith("http://homepage.example"));
        Emulator.press("Back");
        Emulator.screen("About");
    }

    @Test
    public void exitSavesTheSettingsAndEndsTheMidlet() throws Exception {
        Emulator.start(true);
        Emulator.choose("Exit");
        Emulator.waitFor(Emulator::ended);
        // Exit writes all seven settings records: six zeros and the archive folder.
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "0", "c:/other/"), Emulator.records("Setting"));
    }
}
