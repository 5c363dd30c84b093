/*
 * Brings the MIDlet to its error screen by starting it while the phone data request fails, then
 * checks the three ways out. These are a sent report, a failed send that offers Retry again, and
 * Exit. Each failure is switched off in a finally block so that other tests get a working server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The error screen after a failed start: sending the report, a failed send, and Exit.
 */
public class ErrorTest {

    /** Starts (after a good start, as a new emulator shows no error screen) with the phone server failing. */
    private static void failedStart() throws Exception {
        Emulator.start(false);
        Emulator.server.failing.add("phones");
        try {
            Emulator.start(true);
        } finally {
            Emulator.server.failing.remove("phones");
        }
        Emulator.screen("Error");
    }

    @Test
    public void retrySendsTheReportThatTheServerKeeps() throws Exception {
        failedStart();
        int reports = Emulator.server.reports.size();
        Emulator.press("Retry");
        Emulator.screen("Report sent");
        assertEquals(Arrays.asList("Thank you, the report has been sent."), Emulator.rows());
        assertEquals(Arrays.asList("Exit", "Download"), Emulator.keys());
        // The report sent is the first one after the count taken before pressing Retry.
        String report = Emulator.server.reports.get(reports);
        assertTrue(report, report.startsWith("MicroEmulator-2.0\t"));
        assertTrue(report, report.endsWith(" v1.0.0 Error: java.io.IOException: IOException: java.io.IOException: "
            + "HTTP response code: 500 Number: 1002"));
        // After a sent report, no settings records remain.
        assertEquals(Arrays.asList(), Emulator.records("Setting"));
        Emulator.press("Download");
        Emulator.waitFor(() -> Emulator.lastMessage().endsWith(".jar"));
    }

    @Test
    public void aFailedSendOffersRetryAgain() throws Exception {
        failedStart();
        Emulator.server.failing.add("support");
        try {
            Emulator.press("Retry");
            Emulator.screen("Not sent");
        } finally {
            Emulator.server.failing.remove("support");
        }
        assertEquals(Arrays.asList("The report could not be sent; try again."), Emulator.rows());
        assertEquals(Arrays.asList("Exit", "Retry"), Emulator.keys());
    }

    @Test
    public void exitResetsBothStoresAndEndsTheMidlet() throws Exception {
        failedStart();
        // Before Exit the settings store holds its seven records; after Exit no record store is
        // left at all.
        assertEquals(7, Emulator.records("Setting").size());
        Emulator.press("Exit");
        Emulator.waitFor(Emulator::ended);
        assertEquals(0, Emulator.stores().length);
    }
}
