package app.functional;

/**
 * A functional interface (callback) that has no parameters and no return type.
 */
public interface Action {
    /**
     * Runs the action.
     * @throws Exception on error
     */
    void run() throws Exception;
}
