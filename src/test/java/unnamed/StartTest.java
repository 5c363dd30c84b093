/*
 * Drives the program's first start through Emulator and checks three outcomes: it reaches the main
 * menu after asking the server for the phone data and storing it, it writes the default settings,
 * and a platform the server has no data for ends on the error form with Exit and Retry keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StartTest {

    @Test
    public void firstStartReachesTheMainMenuWithThePhoneDataStored() throws Exception {
        // Counts the queries already recorded, so the assertion below reads the first query made
        // by this start; the server may not exist before any start, hence zero.
        int queries = Emulator.server == null ? 0 : Emulator.server.queries.size();
        Emulator.start(true);
        Emulator.screen("Phone Info");
        assertEquals("Phone Info [General, Body, Processor, Memory, Connectivity, Display, Camera, Power, "
            + "Software, Multimedia, Tests, Settings, About, Exit]", Emulator.describe());
        assertEquals("phones?platform=MicroEmulator-2.0&&locale=en&&version=1.0.0",
            Emulator.server.queries.get(queries));
        String stored = HttpTextUtils.readPhoneData(1);
        assertTrue(stored, stored.startsWith("<PhoneInfo>\n<BASIC><Model>MicroEmulator Reference</Model>"));
    }

    @Test
    public void firstStartWritesTheSevenDefaultSettings() throws Exception {
        Emulator.start(true);
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "1", "c:/other/"), Emulator.records("Setting"));
    }

    @Test
    public void aPhoneTheServerDoesNotKnowEndsOnTheErrorScreen() throws Exception {
        Emulator.start(false);
        String platform = System.getProperty("microedition.platform");
        System.setProperty("microedition.platform", "Unknown-1.0");
        // The platform property is restored in finally so that a failing start cannot leave the
        // unknown platform in place for later tests.
        try {
            Emulator.start(true);
        } finally {
            System.setProperty("microedition.platform", platform);
        }
        assertTrue(Emulator.current() instanceof ErrorForm);
        // The expected error row comes from the server's empty answer for the unknown platform.
        assertEquals(Arrays.asList("An error has occurred.", "Press Retry to send the report to the developers.",
            "Error: java.lang.Exception: server answer::length==0 Number: 1002"), Emulator.rows());
        assertEquals(Arrays.asList("Exit", "Retry"), Emulator.keys());
    }
}
