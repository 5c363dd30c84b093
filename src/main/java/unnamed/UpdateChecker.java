package unnamed;

/**
 * An about screen that lists credits and wallets, checks the server version in run() and offers
 * the jar download through onStop().
 */
public final class UpdateChecker extends c.a.b.d implements Lifecycle, Runnable {
    private final UpdateChecker self = this;
    private final c.a.b.c_2 container;
    private c.a.b.e menu;
    private Thread worker;
    private MessageForm messageForm;

    public UpdateChecker(c.a.b.c_2 container) {
        this.container = container;
        b(Globals.languageStrings.entryValue(89));
        a(Globals.languageStrings.entryValue(104), Globals.languageStrings.entryValue(128));
        
        // Built from a char array, so this credit line is the same text as a string literal would
        // give.
        char[] ch={'П', 'е', 'т', 'р', 'о', 'в', ' ', 'И', 'в', 'а', 'н'};
        a(new c.a.b.a.c_2(Globals.languageStrings.entryValue(90) + new String(ch)));
        
        a(new c.a.b.a.c_2(Globals.languageStrings.entryValue(91) + "Смирнов Олег"));

        a(new c.a.b.a.c_2("Отдельное спасибо разработчикам J4ME"));
        a(new c.a.b.a.c_2("Выражаем благодарность лучшему сайту для телефонов SonyEricsson: " +
                  "http://seclub.org \n" +
                  "Лучшему сайту для телефонов Nokia: http://allnokia.ru\n" +
                  "А также отдельное спасибо за  тестирование  " +
                  " обитателям  mobilefree: http://mobilefree.ru\n" +
                  "Перевод на другие языки Google Translate(http://translate.google.com)\n"));
       
        // Wallet numbers are printed after a one-letter prefix, for example "U" then 100000000001.
        Long walletU = new Long(100000000001L);
        Long walletR = new Long(100000000002L);
        Long walletZ = new Long(100000000003L);
        
        a(new c.a.b.a.c_2("Web-money:\n" +
         "U" + walletU.toString() + "\n" +
         "R" + walletR.toString() + '\n' +
         "Z" + walletZ.toString()));
    }

    protected final void a() {
        System.gc();
        container.f();
    }

    protected final void b() {
        menu = new c.a.b.e(Globals.languageStrings.entryValue(128), self);
        menu.a(new StartWorkerTask(self));
        menu.a(new OpenHomepageTask(self));
        menu.f();
    }

    /**
     * Runs on the worker thread, and worker must be set through setWorker before start, because
     * the sleep calls go through it.
     */
    public final void run() {
        messageForm = null;
        messageForm = new MessageForm(Globals.languageStrings.entryValue(115),
                                      Globals.languageStrings.entryValue(104), null);
        messageForm.setListener(self);
        try {
            // The progress form is shown first so the screen is not idle while the network read
            // blocks.
            TextForm textForm = new TextForm(Globals.languageStrings.entryValue(92));
            textForm.f();
            textForm.setText(Globals.languageStrings.entryValue(95));
            worker.sleep(50);
            String currentVersion = Globals.midlet.getAppProperty("MIDlet-Version");
            worker.sleep(50);
            String serverVersion =
                Globals.textUtils.readUtf8("http://updates.example/j2me/" +
                                     "PhoneInfo/current/update.txt");
            // The form is cleared before filling, so old lines from an earlier result never stay
            // on it.
            messageForm.q();
            // Only exact string equality counts as up to date, and a null server answer throws and
            // ends in the error branch.
            if (serverVersion.equals(currentVersion)) {
                messageForm.a(Globals.languageStrings.entryValue(104), null);
                messageForm.addText(Globals.languageStrings.entryValue(117));
                messageForm.addText(Globals.languageStrings.entryValue(121) +
                                    "http://updates.example/j2me/" +
                                    "PhoneInfo/current/PhoneInfo.jar");
            } else {
                messageForm.a(Globals.languageStrings.entryValue(104),
                              Globals.languageStrings.entryValue(120));
                messageForm.addText(Globals.languageStrings.entryValue(116) + '\n' +
                                    Globals.languageStrings.entryValue(118) +
                                    serverVersion);
                messageForm.addText(Globals.languageStrings.entryValue(119) +
                                    currentVersion);
                messageForm.addText(Globals.languageStrings.entryValue(121) +
                                    "http://updates.example/j2me/" +
                                    "PhoneInfo/current/PhoneInfo.jar");
            }
            worker.sleep(50);
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
            messageForm.q();
            messageForm.a(Globals.languageStrings.entryValue(104), null);
            messageForm.addText("Error: " + e.toString());
        }
        // Shown in every case, after either branch or the catch.
        messageForm.f();
    }

    /**
     * The MessageForm calls this for its right-hand action, which opens the jar link in the phone
     * browser.
     */
    public final void onStop() {
        try {
            Globals.midlet.platformRequest("http://updates.example/j2me/" +
                                     "PhoneInfo/current/PhoneInfo.jar");
        } catch (Exception e) {
            // без поддержки platformRequest загрузка просто не начинается
        }
    }

    public final void onStart() {
        f();
    }

    /**
     * Static accessors let the helper tasks in the same package reach private state.
     */
    static Thread setWorker(UpdateChecker checker, Thread worker) {
        checker.worker = worker;
        return worker;
    }

    static UpdateChecker getSelf(UpdateChecker checker) {
        return checker.self;
    }

    static Thread getWorker(UpdateChecker checker) {
        return checker.worker;
    }
}
