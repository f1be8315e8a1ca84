package app.rx.types;

import io.reactivex.Observable;

/**
 * Marker interface for providing access to an observable source.
 *
 * @param <T> The Observable element type
 */
public interface ObservableProvider<T> {

    /**
     * Returns the source;
     * @return the source;
     */
    Observable<T> observable();

}
