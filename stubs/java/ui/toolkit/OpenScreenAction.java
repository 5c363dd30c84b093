package ui.toolkit;

/**
 * Stand-in for the UI library's menu option that opens a screen; it is titled by that screen.
 */
public class OpenScreenAction implements MenuAction {
    private final Screen screen;

    public OpenScreenAction(Screen target) {
        screen = target;
    }

    public String getTitle() {
        return screen.getTitle();
    }

    public void execute() {
        screen.show();
    }
}
