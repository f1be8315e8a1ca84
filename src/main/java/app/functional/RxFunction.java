package app.functional;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface that transforms a value of type {@code T} into
 * a value of type {@code R}.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
public interface RxFunction<T, R>
{

    /**
     * Applies this function to the given value.
     *
     * @param t the input value
     * @return the output value
     */
    R apply(@NonNull T t) throws Exception;

}
