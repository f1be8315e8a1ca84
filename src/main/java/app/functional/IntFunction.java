package app.functional;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface (callback) that computes an output value for an int input value.
 * @param <T> the output value type
 */
public interface IntFunction<T> {
    /**
     * Calculate the output value for the given input value.
     * @param t the input value
     * @return the output value
     * @throws Exception on error
     */
    @NonNull
    T apply(int t) throws Exception;
}
