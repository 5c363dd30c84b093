/*
 * MIDlet entry point that initialises the UI toolkit once and starts the background loading, and
 * runs the garbage collector on pause and on destroy.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

import ui.toolkit.UIManager;

public class Main extends MIDlet {

    @Override
    public void startApp() {
        // The AppState.midlet check makes a resume after pauseApp skip the setup, so loading runs
        // only once.
        if (AppState.midlet == null) {
            AppState.midlet = this;
            UIManager.init(this);
            AppState.startupTask = new StartupTask();
            AppState.startupTask.startLoading();
        }
    }

    @Override
    public void pauseApp() {
        System.gc();
    }

    @Override
    public void destroyApp(boolean unconditional) {
        System.gc();
        // destroyApp ends the MIDlet itself, so StartupTask.shutdown can close the application by
        // calling it.
        notifyDestroyed();
    }
}
