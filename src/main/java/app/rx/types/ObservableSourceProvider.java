package app.rx.types;

import m10.w_2;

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
    w_2<T> source();

}
