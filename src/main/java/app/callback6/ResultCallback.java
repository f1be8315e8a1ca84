package app.callback6;

/**
 * A callback interface for a result
 */
public interface ResultCallback {
    void onDone();

    void onError(String msg);
}
