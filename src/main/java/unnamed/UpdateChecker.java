/*
 * Shows a credits screen and checks a server for a newer version of the MIDlet. Its left command
 * returns to the container, and its right command opens a menu of tasks. run fetches the server's
 * version text, compares it with MIDlet-Version and fills a MessageForm whose listener is this
 * checker. onStop then opens the download through platformRequest, and onStart returns to this
 * screen. setWorker and getWorker let other classes store and read the thread that executes run.
 */
package unnamed;

import ui.toolkit.Menu;
import ui.toolkit.Screen;
import ui.toolkit.form.Form;
import ui.toolkit.form.item.LabelItem;

public final class UpdateChecker extends Form implements Lifecycle, Runnable {
    /**
     * Screen shown when this form is declined; StartupTask passes the main menu here.
     */
    private final Screen container;
    private Menu menu;
    private Thread worker;
    /**
     * Result screen, created anew on each run.
     */
    private MessageForm messageForm;

    public UpdateChecker(Screen container) {
        this.container = container;
        setTitle(AppState.languageStrings.entryValue(89));
        // Left command is back (entry 104), right command is the menu (entry 128).
        setCommands(AppState.languageStrings.entryValue(104), AppState.languageStrings.entryValue(128));
        
        char[] ch={'П', 'е', 'т', 'р', 'о', 'в', ' ', 'И', 'в', 'а', 'н'};
        // The credit lines are fixed text; only their prefixes come from the language strings.
        append(new LabelItem(AppState.languageStrings.entryValue(90) + new String(ch)));
        
        append(new LabelItem(AppState.languageStrings.entryValue(91) + "Смирнов Олег"));

        append(new LabelItem("Отдельное спасибо разработчикам J4ME"));
        append(new LabelItem("Выражаем благодарность лучшему сайту для телефонов SonyEricsson: " +
                  "http://seclub.org \n" +
                  "Лучшему сайту для телефонов Nokia: http://allnokia.ru\n" +
                  "А также отдельное спасибо за  тестирование  " +
                  " обитателям  mobilefree: http://mobilefree.ru\n" +
                  "Перевод на другие языки Google Translate(http://translate.google.com)\n"));
       
        Long walletU = new Long(100000000001L);
        Long walletR = new Long(100000000002L);
        Long walletZ = new Long(100000000003L);
        
        append(new LabelItem("Web-money:\n" +
         "U" + walletU.toString() + "\n" +
         "R" + walletR.toString() + '\n' +
         "Z" + walletZ.toString()));
    }

    /**
     * Declining returns to the screen given to the constructor.
     */
    protected final void declineNotify() {
        System.gc();
        container.show();
    }

    /**
     * Builds a fresh menu on each accept, with this form passed to the Menu and to both tasks.
     */
    protected final void acceptNotify() {
        menu = new Menu(AppState.languageStrings.entryValue(128), this);
        menu.append(new StartWorkerTask(this));
        menu.append(new OpenHomepageTask(this));
        menu.show();
    }

    /**
     * Meant to run on a separate thread. Any exception, including a null answer that makes equals
     * throw, replaces the result with one error line and a back command. The result form is shown
     * in every case.
     */
    public final void run() {
        messageForm = new MessageForm(AppState.languageStrings.entryValue(115),
                                      AppState.languageStrings.entryValue(104), null);
        messageForm.setListener(this);
        try {
            TextForm textForm = new TextForm(AppState.languageStrings.entryValue(92));
            textForm.show();
            textForm.setText(AppState.languageStrings.entryValue(95));
            worker.sleep(50);
            String currentVersion = AppState.midlet.getAppProperty("MIDlet-Version");
            worker.sleep(50);
            String serverVersion =
                AppState.textUtils.readUtf8("http://updates.example/j2me/" +
                                     "PhoneInfo/current/update.txt");
            messageForm.deleteAll();
            // Only an exact string match counts as current; any other answer, even one differing
            // only in spacing, is reported as a new version.
            if (serverVersion.equals(currentVersion)) {
                messageForm.setCommands(AppState.languageStrings.entryValue(104), null);
                messageForm.addText(AppState.languageStrings.entryValue(117));
                messageForm.addText(AppState.languageStrings.entryValue(121) +
                                    "http://updates.example/j2me/" +
                                    "PhoneInfo/current/PhoneInfo.jar");
            } else {
                // The second command, entry 120, is added only in this branch, next to back.
                messageForm.setCommands(AppState.languageStrings.entryValue(104),
                              AppState.languageStrings.entryValue(120));
                messageForm.addText(AppState.languageStrings.entryValue(116) + '\n' +
                                    AppState.languageStrings.entryValue(118) +
                                    serverVersion);
                messageForm.addText(AppState.languageStrings.entryValue(119) +
                                    currentVersion);
                messageForm.addText(AppState.languageStrings.entryValue(121) +
                                    "http://updates.example/j2me/" +
                                    "PhoneInfo/current/PhoneInfo.jar");
            }
            worker.sleep(50);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
            messageForm.deleteAll();
            messageForm.setCommands(AppState.languageStrings.entryValue(104), null);
            messageForm.addText("Error: " + e.toString());
        }
        messageForm.show();
    }

    /**
     * Reached through the result form's accept hook; asks the platform to open the download
     * address, and a failed request is ignored.
     */
    public final void onStop() {
        try {
            AppState.midlet.platformRequest("http://updates.example/j2me/" +
                                     "PhoneInfo/current/PhoneInfo.jar");
        } catch (Exception e) {
            // без поддержки platformRequest загрузка просто не начинается
        }
    }

    /**
     * Reached through the result form's decline hook; shows this credits screen again.
     */
    public final void onStart() {
        show();
    }

    /**
     * Returns the same thread it stores, so one expression can set the worker and then use it.
     */
    static Thread setWorker(UpdateChecker checker, Thread worker) {
        checker.worker = worker;
        return worker;
    }

    static Thread getWorker(UpdateChecker checker) {
        return checker.worker;
    }
}
