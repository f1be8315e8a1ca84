package app.functional;

/**
 * Functional interface for callbacks that should be called when something gets cancelled.
 */
public interface Cancellable {
    /**
     * Cancel the action or free the resource.
     * @throws Exception on error
     */
    void cancel() throws Exception;
}
