package app.rx.types;

import io.reactivex.Maybe;

/**
 * Marker interface for providing access to a source.
 *
 * @param <T> the value type
 */
public interface SingleProvider<T> {

    /**
     * Returns the source instance.
     *
     * @return the source instance
     */
    Maybe<T> single();

}
