/*
 * Loads the application on a background thread and then owns the main menu. startLoading starts
 * run, which shows a splash screen, reads the language and style lists, and loads or seeds the
 * seven saved settings. It then applies a theme, downloads phone data when a refresh is due,
 * parses the stored data into a PhoneInfo and builds the command menu. The progress counter
 * records how far run got and is printed on the error screen when a step throws. Command classes
 * reach the data and the menu through the static accessors, and report screens return to the menu
 * through onStart.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;

import data.store.RecordStorage;
import ui.toolkit.Menu;
import ui.toolkit.OpenScreenAction;
import ui.toolkit.Theme;
import ui.toolkit.UIManager;
import ui.toolkit.form.item.LabelItem;
import ui.toolkit.form.item.PictureItem;

public final class StartupTask implements Lifecycle, Runnable {
    /**
     * Thread that executes run; the sleep calls made through it pause the calling thread, which is
     * the loader itself.
     */
    private Thread thread;
    /**
     * Built only at the end of a successful run; resumeMenu and onStart need it to be set.
     */
    private Menu menu;
    /**
     * Set only after readPhoneData returns text, and cleared by shutdown.
     */
    private PhoneInfo phoneDatabase;
    /**
     * Stage counter shown as Number on the error screen. It is static, so all instances share it,
     * and run resets it to 0. Values above 1000 come from the download branch.
     */
    private static int progress = 0;
    /**
     * Status screen whose text is replaced at each later stage.
     */
    private TextForm loadingForm;
    /**
     * Assigned before the try block, so the catch block can always use it to show the error form.
     */
    Display display;

    public final void startLoading() {
        // Loading runs off the caller's thread, so startApp returns without waiting for it; call
        // this once per instance.
        thread = new Thread(this);
        thread.start();
    }

    public final void run() {
        // Stays null if a step fails before the platform property is read, and is passed to the
        // error form as it stands.
        String phonePlatform = null;
        progress = 0;
        display = Display.getDisplay(AppState.midlet);
        try {
            // The splash form also becomes AppState.report, which is replaced later by each report
            // screen.
            AppState.report = new MessageForm("Pocket Apps", null, null);
            MessageForm splashForm = AppState.report;
            PictureItem splash = new PictureItem();
            // setImage comes before both appends, so if it throws, neither the picture nor the
            // caption is added.
            try {
                splash.setAlignment(Graphics.HCENTER);
                splash.setImage("/splash.png");
                splashForm.append(splash);
                LabelItem caption = new LabelItem("Present");
                caption.setAlignment(Graphics.HCENTER);
                splashForm.append(caption);
            } catch (IOException e) {
                // без картинки заставка показывается пустой
            }
            AppState.report.show();
            // progress is 1 once the splash is shown; a failure while reading the settings below
            // reports Number 1.
            progress++;
            // отображаем заставку немного
            thread.sleep(2000);
            // The language list must be loaded before any entryValue call; the saved entry is
            // selected only after the settings are read.
            LanguageStrings strings = new LanguageStrings("/lang/langlist.dat");
            AppState.languageStrings = strings;
            // заполняем список языков
            strings.lines = strings.loadLangList(strings.basePath);
            AppState.themeStyles = new ThemeStyles("/styles/styles.lst");
            // Defaults for an empty settings store: language 0, style 0, update checks off, period
            // 0, no due time, firstRun 1 so the first launch downloads data, and a default
            // directory.
            AppState.languageIndex = 0x0;
            AppState.styleIndex = 0x0;
            AppState.checkUpdates = 0x0;
            AppState.updatePeriod = 0x0;
            AppState.updateDue = 0x0;
            AppState.firstRun = 0x1;
            AppState.dirPath = "c:/other/";
            try {
                AppState.settingsStore = new RecordStorage("PhoneInfoSetting",
                                                           true);
                // An empty store is seeded with the seven defaults in the order they are read back
                // as records 1 to 7. A store that already has records is read as it is, so that
                // order must not change.
                if (AppState.settingsStore.recordCount() == 0) {
                    AppState.settingsStore.addRecord(Integer
                                                        .toString(
                                                        AppState.languageIndex)
                                                        .getBytes());
                    AppState.settingsStore.addRecord(Integer.toString(AppState.styleIndex).getBytes());
                    AppState.settingsStore.addRecord(Integer
                                                        .toString(
                                                        AppState.checkUpdates)
                                                        .getBytes());
                    AppState.settingsStore.addRecord(Integer
                                                        .toString(
                                                        AppState.updatePeriod).
                                                        getBytes());
                    AppState.settingsStore.addRecord(Long.toString(AppState.updateDue).getBytes());
                    AppState.settingsStore.addRecord(Integer.toString(AppState.firstRun).getBytes());
                    AppState.settingsStore.addRecord(AppState.dirPath.getBytes());
                }
                // Each record holds its value as decimal text; for example the bytes of "0" parse
                // back to 0. Text that does not parse throws and is wrapped below.
                AppState.languageIndex = Integer.parseInt(new String(AppState.settingsStore.
                                                              getRecord(1)));
                AppState.styleIndex = Integer.parseInt(new String(AppState.settingsStore.getRecord(2)));
                AppState.checkUpdates =
                    Integer.parseInt(new String(AppState.settingsStore.getRecord(3)));
                AppState.updatePeriod =
                    Integer.parseInt(new String(AppState.settingsStore.getRecord(4)));
                AppState.updateDue =
                    Long.parseLong(new String(AppState.settingsStore.getRecord(5)));
                AppState.firstRun = Integer.parseInt(new String(AppState.settingsStore.getRecord(6)));
                AppState.dirPath = new String(AppState.settingsStore.getRecord(7));
                // When checks are on, a due time at or before now sets firstRun, which forces a
                // download; for example updateDue 0 is always due.
                if (AppState.checkUpdates == 1) {
                    AppState.now = new Date();
                    if (AppState.updateDue <= AppState.now.getTime()) {
                        AppState.firstRun = 1;
                    }
                }
            } catch (Exception e) {
                // Any read or parse failure is rethrown so the outer catch shows the error screen;
                // the finally block closes the store first.
                throw new RecordStoreException(
                  "RecordStoreException: " + e.toString());
            } finally {
                // If the constructor threw, settingsStore is null, or a store already closed.
                if (AppState.settingsStore != null) {
                    AppState.settingsStore.close();
                }
            }
            // Cleared so no later step uses the closed store.
            AppState.settingsStore = null;
            AppState.languageStrings.selectEntry(AppState.languageIndex);
            AppState.themeStyles.selectStyle(AppState.styleIndex);
            thread.sleep(100);
            progress++;
            // hasCurrentStyle is tested first, so hasAllColors never parses a missing style. If
            // the style is missing, or any colour tag is missing or not hex, the default Theme is
            // used instead.
            if (AppState.themeStyles.hasCurrentStyle() &&
                AppState.themeStyles.hasAllColors()) {
                UIManager.setTheme(AppState.themeStyles);
            } else {
                UIManager.setTheme(new Theme());
            }
            progress++;
            thread.sleep(1000);
            loadingForm = new TextForm(AppState.languageStrings
                                                       .entryValue(92));
            thread.sleep(100);
            progress++;
            loadingForm.setText(AppState.languageStrings.entryValue(93));
            loadingForm.show();
            // Read here so it can go into both the download request and the error form.
            phonePlatform = System
                                            .getProperty("microedition.platform");
            progress++;
            thread.sleep(10);
            // Created before both the download and readPhoneData, which use it.
            AppState.textUtils = new HttpTextUtils();
            progress++;

            // Taken on the first launch, or when the check above found a refresh due.
            if (AppState.firstRun == 1) {
                // The counter jumps so an error number above 1000 shows the failure happened in
                // this download branch.
                progress = 1001;
                loadingForm.setText(AppState.languageStrings.entryValue(95));
                loadingForm.show();
                progress++;
                // The request carries the device platform, the current language key and the MIDlet
                // version.
                AppState.phoneDatabaseText =
                        AppState.textUtils.readUtf8("http://phones.example/PhoneInfo/phones/" +
                                     "query.php?" +
                                     "platform=" + phonePlatform +
                                     "&&locale=" +
                                     AppState.languageStrings.currentKey() +
                                     "&&version=" +
                                     AppState.midlet
                                             .getAppProperty("MIDlet-Version"));
                // An empty answer and an answer of 1 to 5 characters both end loading, with
                // different messages; only longer text is stored.
                if (AppState.phoneDatabaseText.length() > 0) {
                    if (AppState.phoneDatabaseText.length() > 5) {
                        progress++;
                        thread.sleep(100);
                        String databaseText = AppState.phoneDatabaseText;
                        // ответ сервера сохраняется в первую запись базы
                        try {
                            // The base store is given two empty records when it is empty, so
                            // record 1 exists for setRecord to overwrite.
                            AppState.baseStore = new RecordStorage("PhoneInfoBase", true);
                            if (AppState.baseStore.recordCount() == 0) {
                                AppState.baseStore.addRecord("".getBytes());
                                AppState.baseStore.addRecord("".getBytes());
                            }
                            AppState.baseStore.setRecord(1, RecordStorage.toBytes(databaseText));
                        } catch (Exception e) {
                            // ошибка записи не прерывает загрузку
                        }
                        // If opening the store failed, baseStore is null, or a store already closed.
                        if (AppState.baseStore != null) {
                            AppState.baseStore.close();
                        }
                        AppState.baseStore = null;
                        thread.sleep(100);
                        // Schedules the next refresh from now: period 0 adds 604800000 ms, which
                        // is 7 days; period 1 adds 28 days; period 2 adds 336 days. Any other
                        // period keeps updateDue as it was read.
                        if (AppState.checkUpdates == 1) {
                            AppState.now = new Date();
                            switch (AppState.updatePeriod) {
                            case 0:
                                AppState.updateDue = AppState.now.getTime() + 604800000L;
                                break;
                            case 1:
                                AppState.updateDue = AppState.now.getTime() + 2419200000L;
                                break;
                            case 2:
                                AppState.updateDue = AppState.now.getTime() + 29030400000L;
                                break;
                            default:
                                break;
                            }
                        }
                        // Changed in memory only; run does not write it back to the settings
                        // store, which is already closed.
                        AppState.firstRun = 0;
                    } else {
                        throw new Exception("server answer::information not found");
                    }
                } else {
                    throw new Exception("server answer::length==0");

                }
            }
            // Set to 7 for the parse stage whichever branch ran, so the error numbers from here on
            // no longer show whether a download took place.
            progress = 7;
            loadingForm.setText(AppState.languageStrings.entryValue(98));
            loadingForm.show();
            progress++;
            // Reads the phone data text through HttpTextUtils with argument 1; a null result ends
            // loading with an error.
            AppState.phoneDatabaseText = AppState.textUtils.readPhoneData(1);
            if (AppState.phoneDatabaseText != null) {
                thread.sleep(10);
                progress++;
                phoneDatabase = new PhoneInfo(AppState.phoneDatabaseText);
                thread.sleep(10);
                loadingForm.setText(AppState.languageStrings.entryValue(100));
                loadingForm.show();
                progress++;
                // Items appear in append order; each command gets this task so it can reach the
                // parsed data and the menu.
                menu = new Menu("Phone Info", null);

                menu.append(new DeviceInfoCommand(this));
                menu.append(new CategoryCommand(this));
                menu.append(new SystemInfoTask(this));
                menu.append(new DeviceInfoTask(this));
                menu.append(new GraphicsInfoTask(this));
                menu.append(new DisplayInfoTask(this));
                menu.append(new ApplicationInfoTask(this));
                menu.append(new SoundInfoTask(this));
                menu.append(new JavaPropsTask(this));
                menu.append(new ServerInfoCommand(this));
                menu.append(new SettingsCommand(this));
                menu.append(new OpenListCommand(this));
                // The update screen gets the menu as its container, so declining it returns here.
                UpdateChecker updater = new UpdateChecker(menu);
                menu.append(new OpenScreenAction(updater));
                menu.append(new ExitCommand(this));
                progress++;

                loadingForm.setText(AppState.languageStrings.entryValue(101));
                thread.sleep(10);
                progress++;
                menu.show();
            } else {
                throw new Exception("dbPhoneText is null");
            }
        } catch (Exception e) {
            // Every failure in run ends here: loading stops, the menu is never built, and the
            // error form shows the exception with the last progress value.
            System.out.println(e);
            e.printStackTrace();
            ErrorForm errorForm = new ErrorForm(null, phonePlatform,
                                                                     "Error: " +
                                                                     e.toString() +
                                                                     " Number: " +
                                                                     progress);
            display.setCurrent(errorForm);
        }
    }

    /**
     * Used by BackCommand; only valid after run has completed, since menu is set only then.
     */
    public final void resumeMenu() {
        menu.show();
    }

    /**
     * Saves the settings first; a failed save is printed and shutdown goes on. It then drops the
     * parsed data and the shared objects before destroyApp ends the MIDlet.
     */
    public final void shutdown() {
        try {
            SettingForm.saveToRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        phoneDatabase = null;
        AppState.report = null;
        AppState.languageStrings = null;
        AppState.themeStyles = null;
        AppState.settingsStore = null;
        AppState.baseStore = null;
        AppState.midlet.destroyApp(true);
    }

    /**
     * Called from a report form's decline hook, so leaving a report shows the main menu.
     */
    public final void onStart() {
        menu.show();
    }

    /**
     * A report form's accept hook reaches this method, which does nothing.
     */
    public final void onStop() {
    }

    /**
     * Command classes call these accessors, which read the field on every call and so return null
     * until run has set it.
     */
    static PhoneInfo getPhoneDatabase(StartupTask task) {
        return task.phoneDatabase;
    }

    static Menu getMenu(StartupTask task) {
        return task.menu;
    }
}
