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

/**
 * Loads settings, theme, language and phone data in the background, then builds the main menu;
 * progress tells where a failure happened.
 */
public final class StartupTask implements Lifecycle, Runnable {
    private Thread thread;
    private Menu menu;
    private PhoneInfo phoneDatabase;
    private static int progress = 0;
    private TextForm loadingForm;
    Display display;

    public final void startLoading() {
        thread = new Thread(this);
        thread.start();
    }

    public final void run() {
        String phonePlatform = null;
        progress = 0;
        display = Display.getDisplay(Globals.midlet);
        try {
            // The splash form also becomes Globals.report, which is replaced later by each report
            // screen.
            Globals.report = new MessageForm("Pocket Apps", null, null);
            MessageForm splashForm = Globals.report;
            PictureItem splash = new PictureItem();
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
            Globals.report.show();
            progress++;
            // отображаем заставку немного
            thread.sleep(2000);
            LanguageStrings strings = new LanguageStrings("/lang/langlist.dat");
            Globals.languageStrings = strings;
            // заполняем список языков
            strings.lines = strings.loadLangList(strings.basePath);
            Globals.infoCollector = new ThemeStyles("/styles/styles.lst");
            Globals.languageIndex = 0x0;
            Globals.styleIndex = 0x0;
            Globals.checkUpdates = 0x0;
            Globals.updatePeriod = 0x0;
            Globals.updateDue = 0x0;
            Globals.firstRun = 0x1;
            Globals.dirPath = "c:/other/";
            try {
                Globals.settingsStore = new RecordStorage("PhoneInfoSetting",
                                                           true);
                // An empty store gets seven default records in a fixed order, and records 1 to 7
                // are read back in that same order.
                if (Globals.settingsStore.recordCount() == 0) {
                    Globals.settingsStore.addRecord(Integer
                                                        .toString(
                                                        Globals.languageIndex)
                                                        .getBytes());
                    Globals.settingsStore.addRecord(Integer.toString(Globals.styleIndex).getBytes());
                    Globals.settingsStore.addRecord(Integer
                                                        .toString(
                                                        Globals.checkUpdates)
                                                        .getBytes());
                    Globals.settingsStore.addRecord(Integer
                                                        .toString(
                                                        Globals.updatePeriod).
                                                        getBytes());
                    Globals.settingsStore.addRecord(Long.toString(Globals.updateDue).getBytes());
                    Globals.settingsStore.addRecord(Integer.toString(Globals.firstRun).getBytes());
                    Globals.settingsStore.addRecord(Globals.dirPath.getBytes());
                }
                Globals.languageIndex = Integer.parseInt(new String(Globals.settingsStore.
                                                              getRecord(1)));
                Globals.styleIndex = Integer.parseInt(new String(Globals.settingsStore.getRecord(2)));
                Globals.checkUpdates =
                    Integer.parseInt(new String(Globals.settingsStore.getRecord(3)));
                Globals.updatePeriod =
                    Integer.parseInt(new String(Globals.settingsStore.getRecord(4)));
                Globals.updateDue =
                    Long.parseLong(new String(Globals.settingsStore.getRecord(5)));
                Globals.firstRun = Integer.parseInt(new String(Globals.settingsStore.getRecord(6)));
                Globals.dirPath = new String(Globals.settingsStore.getRecord(7));
                // When the update time has passed, firstRun is set to 1 again so the phone data is
                // downloaded once more.
                if (Globals.checkUpdates == 1) {
                    Globals.now = null;
                    Globals.now = new Date();
                    if (Globals.updateDue <= Globals.now.getTime()) {
                        Globals.firstRun = 1;
                    }
                }
            } catch (Exception e) {
                throw new RecordStoreException(
                  "RecordStoreException: " + e.toString());
            } finally {
                // If the constructor threw, settingsStore is null, or a store already closed.
                if (Globals.settingsStore != null) {
                    Globals.settingsStore.close();
                }
            }
            Globals.settingsStore = null;
            Globals.languageStrings.selectEntry(Globals.languageIndex);
            Globals.infoCollector.selectStyle(Globals.styleIndex);
            thread.sleep(100);
            progress++;
            // The default theme is used unless the chosen style loaded and every color parsed.
            if (Globals.infoCollector.hasCurrentStyle() &&
                Globals.infoCollector.hasAllColors()) {
                UIManager.setTheme(Globals.infoCollector);
            } else {
                UIManager.setTheme(new Theme());
            }
            progress++;
            thread.sleep(1000);
            loadingForm = new TextForm(Globals.languageStrings
                                                       .entryValue(92));
            thread.sleep(100);
            progress++;
            loadingForm.setText(Globals.languageStrings.entryValue(93));
            loadingForm.show();
            phonePlatform = System
                                            .getProperty("microedition.platform");
            progress++;
            thread.sleep(10);
            Globals.textUtils = new HttpTextUtils();
            progress++;

            if (Globals.firstRun == 1) {
                // The download steps are numbered from 1001 so an error number tells them apart
                // from the local steps.
                progress = 1001;
                loadingForm.setText(Globals.languageStrings.entryValue(95));
                loadingForm.show();
                progress++;
                Globals.phoneDatabaseText =
                        Globals.textUtils.readUtf8("http://phones.example/PhoneInfo/phones/" +
                                     "query.php?" +
                                     "platform=" + phonePlatform +
                                     "&&locale=" +
                                     Globals.languageStrings.currentKey() +
                                     "&&version=" +
                                     Globals.midlet
                                             .getAppProperty("MIDlet-Version"));
                // An empty answer or one of five characters or fewer counts as no data and stops
                // the startup.
                if (Globals.phoneDatabaseText.length() > 0) {
                    if (Globals.phoneDatabaseText.length() > 5) {
                        progress++;
                        thread.sleep(100);
                        String databaseText = Globals.phoneDatabaseText;
                        // ответ сервера сохраняется в первую запись базы
                        try {
                            Globals.baseStore = new RecordStorage("PhoneInfoBase", true);
                            // Two empty records are created so that record 1 exists for setRecord.
                            if (Globals.baseStore.recordCount() == 0) {
                                Globals.baseStore.addRecord("".getBytes());
                                Globals.baseStore.addRecord("".getBytes());
                            }
                            Globals.baseStore.setRecord(1, RecordStorage.toBytes(databaseText));
                        } catch (Exception e) {
                            // ошибка записи не прерывает загрузку
                        }
                        // If opening the store failed, baseStore is null, or a store already closed.
                        if (Globals.baseStore != null) {
                            Globals.baseStore.close();
                        }
                        Globals.baseStore = null;
                        thread.sleep(100);
                        if (Globals.checkUpdates == 1) {
                            Globals.now = null;
                            Globals.now = new Date();
                            // The periods are 7, 28 and 336 days in milliseconds, for example
                            // 604800000 = 7*24*3600*1000; other values leave updateDue unchanged.
                            switch (Globals.updatePeriod) {
                            case 0:
                                Globals.updateDue = Globals.now.getTime() + 604800000L;
                                break;
                            case 1:
                                Globals.updateDue = Globals.now.getTime() + 2419200000L;
                                break;
                            case 2:
                                Globals.updateDue = Globals.now.getTime() + 29030400000L;
                                break;
                            default:
                                break;
                            }
                        }
                        // Cleared only after a good download, so a failed one is tried again on
                        // the next start.
                        Globals.firstRun = 0;
                    } else {
                        throw new Exception("server answer::information not found");
                    }
                } else {
                    throw new Exception("server answer::length==0");

                }
            }
            // The step number is reset here so local steps are numbered the same on both paths.
            progress = 7;
            loadingForm.setText(Globals.languageStrings.entryValue(98));
            loadingForm.show();
            progress++;
            // The phone data is always read from storage, including right after a download.
            Globals.phoneDatabaseText = Globals.textUtils.readSetting(1);
            if (Globals.phoneDatabaseText != null) {
                thread.sleep(10);
                progress++;
                phoneDatabase = new PhoneInfo(Globals.phoneDatabaseText);
                thread.sleep(10);
                loadingForm.setText(Globals.languageStrings.entryValue(100));
                loadingForm.show();
                progress++;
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
                // The checker gets the menu as its container, so leaving the about screen goes
                // back to the menu.
                UpdateChecker updater = new UpdateChecker(menu);
                menu.append(new OpenScreenAction(updater));
                menu.append(new ExitCommand(this));
                progress++;

                loadingForm.setText(Globals.languageStrings.entryValue(101));
                thread.sleep(10);
                progress++;
                menu.show();
            } else {
                throw new Exception("dbPhoneText is null");
            }
        } catch (Exception e) {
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

    public final void resumeMenu() {
        menu.show();
    }

    /**
     * Settings are saved first; a failed save is only logged and the app still exits.
     */
    public final void shutdown() {
        try {
            SettingForm.saveToRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
        phoneDatabase = null;
        Globals.report = null;
        Globals.languageStrings = null;
        Globals.infoCollector = null;
        Globals.settingsStore = null;
        Globals.baseStore = null;
        Globals.midlet.destroyApp(true);
    }

    public final void onStart() {
        menu.show();
    }

    public final void onStop() {
    }

    static PhoneInfo getPhoneDatabase(StartupTask task) {
        return task.phoneDatabase;
    }

    static Menu getMenu(StartupTask task) {
        return task.menu;
    }
}
