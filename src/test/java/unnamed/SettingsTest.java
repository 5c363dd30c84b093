/*
 * Fills the settings form through its items by position, then saves it or goes back. It checks the
 * seven settings records and what the next start makes of them. That covers the language of the
 * menu and of the phone data request, the theme style, the due time of a new download, and
 * clearing both stores. Starts with firstStart false keep the stores, so each test sees its saved
 * settings take effect on the following start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import ui.toolkit.Theme;
import ui.toolkit.UIManager;
import ui.toolkit.form.item.CheckBoxItem;
import ui.toolkit.form.item.ChoiceItem;

/**
 * The settings form: saving and going back, and what the next start makes of the settings.
 */
public class SettingsTest {
    /**
     * One week in milliseconds: 7 × 24 × 3600 × 1000 = 604800000.
     */
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    /** Fills the settings form (language, style, refresh and period, clear) and presses the key. */
    private static void settings(int language, int style, boolean refresh, int period, boolean clear, String key)
        throws Exception {
        Emulator.screen("Phone Info");
        Emulator.choose("Settings");
        // Items are taken by position: 0 language, 1 style, 2 refresh, 3 period and 5 clear. Item
        // 4 is left as it is.
        Form form = (Form) Emulator.screen("Settings");
        ((ChoiceItem) form.get(0)).setSelectedIndex(language);
        ((ChoiceItem) form.get(1)).setSelectedIndex(style);
        ((CheckBoxItem) form.get(2)).setChecked(refresh);
        ((ChoiceItem) form.get(3)).setSelectedIndex(period);
        ((CheckBoxItem) form.get(5)).setChecked(clear);
        Emulator.press(key);
        Emulator.screen("Phone Info");
    }

    private static Object theme() throws Exception {
        // The theme in use is a private static field of UIManager, read by reflection so that
        // tests can compare the active theme object.
        Field theme = UIManager.class.getDeclaredField("theme");
        theme.setAccessible(true);
        return theme.get(null);
    }

    @Test
    public void saveWritesTheSettingsAndTheNextStartTakesLanguageStyleAndANewDownload() throws Exception {
        Emulator.start(true);
        long before = System.currentTimeMillis();
        settings(1, 1, true, 1, false, "Save");
        List<String> saved = Emulator.records("Setting");
        // The fifth record holds the due time; it is checked on its own because it depends on the
        // clock.
        assertEquals(Arrays.asList("1", "1", "1", "1", saved.get(4), "1", "c:/other/"), saved);
        long due = Long.parseLong(saved.get(4));
        // Period 1 sets the due time four weeks after saving, so it must lie between the clock
        // before and after the save plus four weeks.
        assertTrue(due >= before + 4 * WEEK && due <= System.currentTimeMillis() + 4 * WEEK);
        int queries = Emulator.server.queries.size();
        Emulator.start(false);
        assertTrue(Emulator.describe(), Emulator.describe().contains("[Общее, Корпус,"));
        // Language 1 makes the next start request the phone data with locale=ru, and the menu
        // shows Russian entries.
        assertEquals("phones?platform=MicroEmulator-2.0&&locale=ru&&version=1.0.0",
            Emulator.server.queries.get(queries));
        assertTrue(HttpTextUtils.readPhoneData(1).contains("<Model>MicroEmulator эталон</Model>"));
        assertSame(AppState.themeStyles, theme());
        assertEquals(1, AppState.themeStyles.getSelectedIndex());
    }

    @Test
    public void backLeavesTheSettingsAndTheStoredDataAsTheyWere() throws Exception {
        Emulator.start(true);
        settings(1, 1, true, 2, true, "Back");
        // Back writes nothing: the records keep their earlier values, and the stored data still
        // holds the original model.
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "1", "c:/other/"), Emulator.records("Setting"));
        assertTrue(Emulator.records("Base").get(0).contains("<Model>MicroEmulator Reference</Model>"));
    }

    @Test
    public void eachPeriodSetsItsDueTimeAndAStartAfterItDownloadsAgain() throws Exception {
        Emulator.start(true);
        // Period indices 0, 1 and 2 give due times 1, 4 and 48 weeks ahead.
        long[] weeks = {1, 4, 48};
        for (int period = 0; period < 3; period++) {
            long before = System.currentTimeMillis();
            settings(0, 0, true, period, false, "Save");
            long due = Long.parseLong(Emulator.records("Setting").get(4));
            assertTrue(due >= before + weeks[period] * WEEK && due <= System.currentTimeMillis() + weeks[period] * WEEK);
        }
        int queries = Emulator.server.queries.size();
        Emulator.start(false);
        // Right after saving, the due time still lies ahead, so a start sends no new phone
        // request.
        assertEquals(queries, Emulator.server.queries.size());
        // Setting the fifth record to 1000 ms puts the due time long in the past, so the next
        // start downloads again and adds one query.
        Emulator.setRecord("Setting", 5, "1000");
        Emulator.start(false);
        assertEquals(queries + 1, Emulator.server.queries.size());
    }

    @Test
    public void clearingEmptiesBothStoresSoTheNextStartIsAFirstStart() throws Exception {
        Emulator.start(true);
        settings(0, 0, false, 0, true, "Save");
        // Saving with clear checked leaves both stores without records. The next start then acts
        // as a first start, with one new query and default settings.
        assertEquals(Arrays.asList(), Emulator.records("Setting"));
        assertEquals(Arrays.asList(), Emulator.records("Base"));
        int queries = Emulator.server.queries.size();
        Emulator.start(false);
        assertEquals(queries + 1, Emulator.server.queries.size());
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "1", "c:/other/"), Emulator.records("Setting"));
    }

    @Test
    public void aStyleThatDoesNotParseWholeLeavesTheDefaultTheme() throws Exception {
        ThemeStyles broken = new ThemeStyles("/teststyles/styles.lst");
        // The style list selects a style but lacks some colours. Written into record 2, that style
        // is not applied, and the next start keeps the default Theme class.
        assertTrue(broken.selectStyle(0) && broken.hasCurrentStyle());
        assertFalse(broken.hasAllColors());
        Emulator.start(true);
        Emulator.setRecord("Setting", 2, "7");
        Emulator.start(false);
        assertSame(Theme.class, theme().getClass());
    }
}
