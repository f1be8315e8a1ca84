package app.functional;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface that computes a boolean value of the given input value.
 *
 * @param <T> the input value type
 */
public interface RxPredicate<T> {
    /**
     * Test the given input value and return a boolean.
     * @param t the input value
     * @return the boolean result
     * @throws Exception on error
     */
    boolean test(@NonNull T t) throws Exception;
}
