package app.listener;

/**
 * A single callback with no result value.
 */
public interface CompletionCallback {
    /**
     * onComplete() is called when complete
     */
    void onComplete();
}
