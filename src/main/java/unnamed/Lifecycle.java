/*
 * Declares a start and a stop callback that implementers must supply.
 */
package unnamed;

public interface Lifecycle {

    void onStart();

    void onStop();
}
