package unnamed;

import data.store.RecordStorage;

import java.util.Date;

/**
 * Shared application state held in the static fields of this class.
 */
public final class AppState {
    // Cross-cutting references
    static Main midlet;
    /**
     * These fields are shared across classes and set elsewhere; each report task replaces report.
     */
    static StartupTask startupTask;
    static MessageForm report;
    static BenchmarkMidlet benchmark;
    static LanguageStrings languageStrings;
    static ThemeStyles themeStyles;
    static HttpTextUtils textUtils;

    // Persistence stores
    static RecordStorage settingsStore;
    /**
     * Opened by the read and reset helpers under the name "PhoneInfoBase".
     */
    static RecordStorage baseStore;

    static String label;
    static int retryCount;
    static int maxRetries;
    static int state;
    static int selectedItem;
    static long lastUpdate;
    static int pageIndex;
    static String message;
    static Date startedAt;

    // Settings, records 1 to 7 of "PhoneInfoSetting", and the phone data text
    static int languageIndex;
    static int styleIndex;
    static int checkUpdates;
    static int updatePeriod;
    static long updateDue;
    static int firstRun;
    static String dirPath;
    static Date now;
    static String phoneDatabaseText;
}
