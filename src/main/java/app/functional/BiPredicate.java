package app.functional;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface that computes a boolean value of its two parameters.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 */
public interface BiPredicate<T1, T2> {
    /**
     * Test the given input value and return a boolean.
     * @param t1 the first value
     * @param t2 the second value
     * @return the boolean result
     * @throws Exception on error
     */
    boolean test(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
