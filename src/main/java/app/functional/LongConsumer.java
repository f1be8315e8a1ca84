package app.functional;

/**
 * Functional interface (callback) that takes in a long parameter and returns no value.
 */
public interface LongConsumer {
    /**
     * Accept the given long value.
     * @param e the value
     * @throws Exception on error
     */
    void accept(long e) throws Exception;
}
