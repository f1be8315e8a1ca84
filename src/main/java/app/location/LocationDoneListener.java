/*
 * Adds a no-argument onDone callback to the two result callbacks of LocationResultListener.
 */
package app.location;

public interface LocationDoneListener extends LocationResultListener {
    void onDone();
}
