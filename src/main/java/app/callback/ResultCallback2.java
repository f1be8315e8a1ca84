/*
 * Callback reporting an outcome as a success flag, a message and an extra string.
 */
package app.callback;

public interface ResultCallback2 {
    void onResult(boolean success, String message, String extra);
}
