package app.rx.types;

import m10.z;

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
    z<T> observable();

}
