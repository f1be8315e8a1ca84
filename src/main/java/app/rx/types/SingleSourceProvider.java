package app.rx.types;

import io.reactivex.ObservableSource;

/**
 * Marker interface for exposing a source.
 *
 * @param <T> the value type
 */
public interface SingleSourceProvider<T> {

    /**
     * Returns the source.
     * @return the source
     */
    ObservableSource<T> source();

}
