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
    static StartupTask reportBuilder;
    static MessageForm report;
    static BenchmarkMidlet displayRouter;
    static LanguageStrings languageStrings;
    static ThemeStyles infoCollector;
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
}
