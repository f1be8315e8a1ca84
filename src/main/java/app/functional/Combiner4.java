package app.functional;

import io.reactivex.annotations.NonNull;

/**
 * Combines four values into one.
 *
 * @param <T1> the first value type
 * @param <T2> the second value type
 * @param <T3> the third value type
 * @param <T4> the fourth value type
 * @param <R> the result type
 */
public interface Combiner4<T1, T2, T3, T4, R> {
    /**
     * Converts the values into another value.
     * @param t1 the first value
     * @param t2 the second value
     * @param t3 the third value
     * @param t4 the fourth value
     * @return the result value
     * @throws Exception if some error occurs
     */
    @NonNull
    R combine(@NonNull T1 t1, @NonNull T2 t2, @NonNull T3 t3, @NonNull T4 t4) throws Exception;
}
