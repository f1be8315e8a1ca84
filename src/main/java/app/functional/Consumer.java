package app.functional;

/**
 * A functional interface that takes a value and returns nothing.
 * @param <T> the parameter value type
 */
public interface Consumer<T> {
    /**
     * Consume the given value.
     * @param t the value
     * @throws Exception on error
     */
    void accept(T t) throws Exception;
}
