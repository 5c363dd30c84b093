/*
 * Shows an error screen that can send the error to a support server over HTTP and then clear the
 * app's stored data. The constructor lists two language entries and the error detail and offers
 * Exit and Retry. Retry starts run on a new thread. While run works it hides both commands, and
 * afterwards it puts back Exit with either the web command, on success, or Retry, on failure. The
 * sent flag records success and blocks a second send. Exit goes back to the previous screen when
 * there is one.
 */
package unnamed;

import data.store.RecordStorage;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import ui.toolkit.Screen;

public final class ErrorForm extends Form implements Runnable,
        CommandListener {
    private Command exitCommand;
    private Command retryCommand;
    /**
     * Added only after a successful send, so it cannot be chosen before then.
     */
    private Command webCommand;
    private String platform;
    private String errorDetail;
    /**
     * Set true only at the end of a send that threw nothing; Retry does nothing while it is true.
     */
    private boolean sent;
    private Screen previousScreen = null;
    private Thread worker;

    public ErrorForm(
            Screen previousScreen, String platform, String errorDetail) {
        super("Error");
        this.previousScreen = previousScreen;
        this.platform = platform;
        this.errorDetail = errorDetail;
        sent = false;

        exitCommand = new Command(AppState.languageStrings.entryValue(0),
                Command.CANCEL, 0);
        retryCommand = new Command(AppState.languageStrings.entryValue(108),
                Command.OK, 0);
        webCommand = new Command(AppState.languageStrings.entryValue(120),
                Command.OK, 0);

        addCommand(exitCommand);
        addCommand(retryCommand);
        setCommandListener(this);
        append(AppState.languageStrings.entryValue(106));
        append(AppState.languageStrings.entryValue(107));
        append(errorDetail);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == exitCommand) {
            // The collector runs before the screen changes or the app closes.
            System.gc();
            // Without a previous screen, Exit resets both stores and then closes the app.
            if (previousScreen == null) {
                resetStores();
                AppState.midlet.destroyApp(false);
            } else {
                previousScreen.show();
            }
        } else if (command == retryCommand) {
            if (!sent) {
                worker = new Thread(this);
                worker.start();
            }
        } else if (command == webCommand) {
            // A failed platform request is swallowed, so the form stays as it is.
            try {
                AppState.midlet.platformRequest(
                        "http://homepage.example/j2me/" +
                                "PhoneInfo/current/PhoneInfo.jar");
            } catch (Exception e) {}
        }
    }

    public final void run() {
        deleteAll();
        append(AppState.languageStrings.entryValue(111));
        // Both commands are removed while the request runs, so the user cannot start a second
        // worker or leave mid-send.
        removeCommand(exitCommand);
        removeCommand(retryCommand);

        HttpTextUtils utils = new HttpTextUtils();
        try {
            // The URL carries the platform, the MIDlet-Version property and the error detail.
            // Spaces in it become '+' inside openConnection.
            String reportUrl = "http://support.example/PhoneInfo/support/index.php?platform=" +
                    platform + "&&error=PhoneInfo v" +
                    AppState.midlet.getAppProperty("MIDlet-Version") + " " +
                    errorDetail;
            // The response body is thrown away; only the lack of an exception counts as success.
            utils.readUtf8(reportUrl);
            Thread.sleep(100);
            deleteAll();
            setTitle(AppState.languageStrings.entryValue(109));
            append(AppState.languageStrings.entryValue(110));
            addCommand(exitCommand);
            addCommand(webCommand);
            // The stores are cleared only once the report has gone through.
            resetStores();
            sent = true;
        } catch (Exception e) {
            System.out.println(e);
            e.printStackTrace();
            deleteAll();
            setTitle(AppState.languageStrings.entryValue(112));
            append(AppState.languageStrings.entryValue(113));
            addCommand(exitCommand);
            addCommand(retryCommand);
            sent = false;
        }
    }

    /**
     * Each store is opened with the create flag before deleteStore is called on it, so the call
     * has a store object even when none existed. Any exception ends the reset silently, and in
     * that case the second store may be left untouched.
     */
    private static void resetStores() {
        try {
            AppState.settingsStore = new RecordStorage(
                    "PhoneInfoSetting", true);
            AppState.baseStore = new RecordStorage(
                    "PhoneInfoBase", true);
            AppState.settingsStore.deleteStore();
            AppState.baseStore.deleteStore();
        } catch (Exception e) {}
    }
}
