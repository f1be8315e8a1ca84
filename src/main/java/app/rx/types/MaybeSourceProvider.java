package app.rx.types;

import io.reactivex.SingleSource;

/**
 * Marker interface for exposing a source.
 *
 * @param <T> the value type
 */
public interface MaybeSourceProvider<T> {

    /**
     * Returns the source.
     * @return the source
     */
    SingleSource<T> source();

}
