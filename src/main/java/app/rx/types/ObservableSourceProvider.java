package app.rx.types;

import io.reactivex.MaybeSource;

/**
 * Marker interface for exposing a source.
 *
 * @param <T> the value type
 */
public interface ObservableSourceProvider<T> {

    /**
     * Returns the source.
     *
     */
    MaybeSource<T> source();

}
