package unnamed;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import stubserver.StubServer;

/**
 * Test helper: the stand-in server on a free port, MicroEmulator's Headless in this JVM with the
 * MIDlet on the system class loader, and the soft keys and menu choices a person would press.
 */
final class Emulator {
    static StubServer server;
    static File fileRoot;
    /** What the host was asked to show: the MIDlet's platform requests among them. */
    static final List<String> messages = new java.util.concurrent.CopyOnWriteArrayList<String>();
    private static Main midlet;

    private Emulator() {
    }

    /**
     * Starts the MIDlet from unnamed.Main as a new start does, the stores emptied first when asked,
     * and waits for the main menu (or the error screen). Once the MIDlet has ended, MicroEmulator
     * starts a new one, with new (empty) stores.
     */
    static synchronized void start(boolean firstStart) throws Exception {
        // Done once per JVM; the server, home folder and message listener are shared by all test
        // classes.
        if (server == null) {
            File home = new File("target/test-home").getAbsoluteFile();
            // The emulator's file system and stores go under target, away from the real home
            // folder.
            System.setProperty("user.home", home.getPath());
            fileRoot = new File(home, ".microemulator/filesystem");
            server = new StubServer(new File("stubs/data"), new File("target/test-logs"));
            System.setProperty("http.proxyHost", "127.0.0.1");
            // Port 0 asks for a free port; start returns the one it got.
            System.setProperty("http.proxyPort", Integer.toString(server.start(0)));
            // Every text the emulator shows the user, platform requests included, is kept for
            // lastMessage.
            Message.addListener((level, title, text, error) -> messages.add(text));
        }
        // The default settings point to this folder, and the archive test needs it to exist.
        new File(fileRoot, "c:/other").mkdirs();
        // Cleared so the wait below sees the new MIDlet's state, not the previous one.
        AppState.midlet = null;
        if (midlet == null || ended()) {
            // A new emulator starts with empty stores, so firstStart needs no deleting on this
            // path.
            Headless.main(new String[] {"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem",
                "unnamed.Main", "--propertiesjad", "target/midlet.jad"});
            waitFor(() -> AppState.midlet != null);
            midlet = AppState.midlet;
        } else {
            // With its stores gone, the restarted MIDlet sees a first start.
            for (String name : firstStart ? stores() : new String[0]) {
                RecordStore.deleteRecordStore(name);
            }
            // "Pocket Apps" is awaited first, so the menu wait below cannot match the menu left
            // from before.
            midlet.startApp();
            screen("Pocket Apps");
        }
        // The main menu is a List; a failed start shows ErrorForm instead.
        waitFor(() -> current() instanceof javax.microedition.lcdui.List || current() instanceof ErrorForm);
    }

    static String lastMessage() {
        // Empty when nothing was shown yet, so callers' contains and endsWith checks do not throw.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    /** Whether the MIDlet has ended. */
    static boolean ended() {
        // MicroEmulator drops a MIDlet's context once it has ended.
        return MIDletBridge.getMIDletContext(midlet) == null;
    }

    static String[] stores() {
        String[] names = RecordStore.listRecordStores();
        // listRecordStores gives null, not an empty array, when there are no stores.
        return names == null ? new String[0] : names;
    }

    /** Sets one record of the store whose name ends with the suffix. */
    static void setRecord(String suffix, int id, String value) throws Exception {
        for (String name : stores()) {
            // Every store whose name ends with the suffix is changed.
            if (name.endsWith(suffix)) {
                RecordStore store = RecordStore.openRecordStore(name, false);
                // The length is counted in chars, so the value must have one byte per char, as
                // these digits do.
                store.setRecord(id, value.getBytes(), 0, value.length());
                store.closeRecordStore();
            }
        }
    }

    /** The records of the store whose name ends with the suffix, as text. */
    static List<String> records(String suffix) throws Exception {
        List<String> out = new ArrayList<String>();
        for (String name : stores()) {
            if (name.endsWith(suffix)) {
                RecordStore store = RecordStore.openRecordStore(name, false);
                // Ids 1 to the count are read, so the store must have no deleted records.
                for (int i = 1; i <= store.getNumRecords(); i++) {
                    byte[] record = store.getRecord(i);
                    // A zero-length record comes back null and is listed as "".
                    out.add(record == null ? "" : new String(record, "UTF-8"));
                }
                store.closeRecordStore();
            }
        }
        return out;
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 30 s, polling every 20 ms, and names the screen then shown.
        long end = System.currentTimeMillis() + 30000;
        // A null result counts as false.
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the screen shows " + describe());
            }
            Thread.sleep(20);
        }
    }

    /** Waits for a screen with this title. */
    static Displayable screen(String title) throws Exception {
        // Titles only: two screens with the same title are not told apart.
        waitFor(() -> current() != null && title.equals(current().getTitle()));
        return current();
    }

    /** Chooses the entry of the menu on screen. */
    static void choose(String entry) throws Exception {
        javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(entry)) {
                list.setSelectedIndex(i, true);
                // Fires SELECT_COMMAND as selecting the entry by key would.
                fire(list, javax.microedition.lcdui.List.SELECT_COMMAND);
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in " + describe());
    }

    /** Presses the soft key with this label on the screen shown. */
    static void press(String label) throws Exception {
        Displayable screen = current();
        // getCommands is not public on Displayable, so it is reached by reflection and matched by
        // label.
        for (Object command : (Vector) call(screen, "getCommands")) {
            if (((Command) command).getLabel().equals(label)) {
                fire(screen, (Command) command);
                return;
            }
        }
        throw new AssertionError("no key " + label + " on " + describe());
    }

    static List<String> keys() throws Exception {
        List<String> out = new ArrayList<String>();
        for (Object command : (Vector) call(current(), "getCommands")) {
            out.add(((Command) command).getLabel());
        }
        return out;
    }

    private static void fire(Displayable screen, Command command) throws Exception {
        ((CommandListener) call(screen, "getCommandListener")).commandAction(command, screen);
    }

    private static Object call(Displayable screen, String method) throws Exception {
        // The method must be declared on Displayable itself; a subclass's own method is not found.
        Method m = Displayable.class.getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(screen);
    }

    /** The text rows of the form on screen. */
    static List<String> rows() {
        List<String> out = new ArrayList<String>();
        Displayable screen = current();
        // Only StringItems count, so row indexes can differ from item indexes.
        if (screen instanceof Form) {
            for (int i = 0; i < ((Form) screen).size(); i++) {
                Item item = ((Form) screen).get(i);
                if (item instanceof StringItem) {
                    out.add(((StringItem) item).getText());
                }
            }
        }
        return out;
    }

    static String describe() {
        Displayable screen = current();
        if (screen instanceof javax.microedition.lcdui.List) {
            List<String> entries = new ArrayList<String>();
            for (int i = 0; i < ((javax.microedition.lcdui.List) screen).size(); i++) {
                entries.add(((javax.microedition.lcdui.List) screen).getString(i));
            }
            return screen.getTitle() + " " + entries;
        }
        // A missing screen reads "nothing", so a timeout can still be described.
        return screen == null ? "nothing" : screen.getTitle() + " " + rows();
    }
}
