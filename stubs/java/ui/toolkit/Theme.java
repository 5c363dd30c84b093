package ui.toolkit;

/**
 * Stand-in for the UI library's theme: the default look; a subclass brings its own colours.
 */
public class Theme {
}
