package app.functional;

/**
 * Functional interface for providing a boolean value.
 */
public interface BooleanSupplier {
    /**
     * Get a boolean value.
     * @return a boolean value
     * @throws Exception on error
     */
    boolean getAsBoolean() throws Exception;
}
