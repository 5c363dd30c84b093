package unnamed;

/**
 * The same shared state as AppState, under the name the startup code uses.
 */
final class Globals extends AppState {
}
