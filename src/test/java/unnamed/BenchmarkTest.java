/*
 * Runs each timing test from the tests menu in one emulator started once per class, and checks its
 * report. A report has a header row, then a Result row whose millisecond values are summed into a
 * score. Last comes a rating list of eight devices, where the own device is marked with "=>" at
 * that score. The archiving test also depends on the folder typed into settings. Its failure cases
 * check that no query reaches the server.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;

import org.junit.BeforeClass;
import org.junit.Test;

import ui.toolkit.form.item.LabelItem;
import ui.toolkit.form.item.TextFieldItem;

/**
 * The four timing tests from the tests menu, their reports and the rating list.
 */
public class BenchmarkTest {

    @BeforeClass
    public static void startOnce() throws Exception {
        Emulator.start(true);
    }

    /** Types the archive test's folder into the settings form and saves it. */
    static void folder(String path) throws Exception {
        Emulator.screen("Phone Info");
        Emulator.choose("Settings");
        Form form = (Form) Emulator.screen("Settings");
        // Every text field on the form gets the path; fields are found by type, not by position.
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof TextFieldItem) {
                ((TextFieldItem) form.get(i)).setString(path);
            }
        }
        Emulator.press("Save");
        Emulator.screen("Phone Info");
    }

    /** Runs the test from the tests menu; returns its report's rows once back on the tests menu. */
    private static List<String> run(String test) throws Exception {
        Emulator.screen("Phone Info");
        Emulator.choose("Tests");
        Emulator.screen("Tests");
        Emulator.choose(test);
        Form report = (Form) Emulator.screen("Test result");
        List<String> rows = Emulator.rows();
        // Only a full report carries the image and the coloured labels; error reports of one or
        // two rows skip these checks.
        if (rows.size() > 3) {
            assertTrue(((ImageItem) report.get(0)).getImage() != null);
            // The label colour is a private field, so it is read by reflection.
            Field color = LabelItem.class.getDeclaredField("color");
            color.setAccessible(true);
            // Item 0 is the image, so form item i holds text row i-1. A row starting with "=>"
            // must be red (0xff0000) and every other row 0.
            for (int i = 1; i < report.size(); i++) {
                boolean own = rows.get(i - 1).startsWith("=>");
                assertEquals(rows.get(i - 1), own ? 0xff0000 : 0, color.getInt(report.get(i)));
            }
        }
        Emulator.press("Back");
        Emulator.screen("Tests");
        Emulator.choose("Back");
        Emulator.screen("Phone Info");
        return rows;
    }

    /** Checks the timing rows and the rating list with the own device marked at its score; returns the score. */
    private static long assertRated(List<String> rows, String act, String timings) {
        assertEquals(act, rows.get(0));
        Matcher m = Pattern.compile("Result:\n" + timings).matcher(rows.get(1));
        assertTrue(rows.get(1), m.matches());
        long score = 0;
        // Each captured group is one timing in milliseconds. For example, FOR 120 and WHILE 80
        // give a score of 200, which must then appear in the own device's row.
        for (int i = 1; i <= m.groupCount(); i++) {
            score += Long.parseLong(m.group(i));
        }
        assertEquals("Rating:", rows.get(2));
        List<String> devices = rows.subList(3, rows.size());
        // Exactly eight device rows are expected, with "..." as the sixth.
        assertEquals(devices.toString(), 8, devices.size());
        assertEquals("...", devices.get(5));
        assertTrue(devices.toString(), devices.contains("=>Phone MicroEmulator-2.0, score " + score));
        return score;
    }

    @Test
    public void cycles() throws Exception {
        assertTrue(assertRated(run("Cycles"), "cycles", "FOR: (\\d+) mSec\nWHILE: (\\d+) mSec\n") > 0);
    }

    @Test
    public void threads() throws Exception {
        assertRated(run("Threads"), "threads", "Run thread: (\\d+) mSec\nRun threads\\[10\\]: (\\d+) mSec\n");
    }

    @Test
    public void archivingInTheFolderLeavesNoFileBehind() throws Exception {
        folder("c:/other/");
        assertRated(run("Archiving"), "archiving", "Pack \\(per KB\\): (\\d+)mSec\nUnpack \\(per KB\\): (\\d+)mSec\n");
        // After packing and unpacking, the folder must be empty again.
        assertArrayEquals(new String[0], new File(Emulator.fileRoot, "c:/other").list());
    }

    @Test
    public void memoryAccess() throws Exception {
        assertRated(run("Memory access"), "mem_access", "Fill: (\\d+) mSec\nAccess: (\\d+) mSec\n");
    }

    @Test
    public void archivingWithoutAUsableFolderSendsNoScore() throws Exception {
        // The query count is taken first to show that none of the three failing runs reached the
        // server.
        int queries = Emulator.server.queries.size();
        folder("");
        assertEquals(Arrays.asList("Result:\nInvalid path\n"), run("Archiving"));
        folder("c:/missing/");
        assertEquals(Arrays.asList("Result:\ndir not correct\n"), run("Archiving"));
        folder("c:/other/");
        File taken = new File(Emulator.fileRoot, "c:/other/newfile.txt");
        // A directory created under the name the test writes to makes the file write fail, and the
        // reported exception names that file.
        taken.mkdir();
        try {
            List<String> rows = run("Archiving");
            assertTrue(rows.toString(), rows.size() == 1
                && rows.get(0).matches("(?s)Result:\njava\\.io\\.\\w+Exception: .*newfile\\.txt.*\n"));
        } finally {
            // Removed in finally so that later archiving runs can write there again.
            taken.delete();
        }
        assertEquals(queries, Emulator.server.queries.size());
    }

    @Test
    public void aFailingRatingServerShowsTheError() throws Exception {
        // With the ratings request failing, the report keeps the error and the Rating: heading but
        // no device list, so run skips the colour checks.
        Emulator.server.failing.add("ratings");
        try {
            assertEquals(Arrays.asList("Error: java.io.IOException: IOException: java.io.IOException: "
                + "HTTP response code: 500", "Rating:"), run("Threads"));
        } finally {
            Emulator.server.failing.remove("ratings");
        }
    }
}
