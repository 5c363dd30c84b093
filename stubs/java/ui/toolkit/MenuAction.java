package ui.toolkit;

/**
 * Stand-in for the UI library's menu item: getTitle() is its title, execute() runs when it is
 * chosen.
 */
public interface MenuAction {
    String getTitle();

    void execute();
}
