package app.rx.types;

import m10.e0_2;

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
    e0_2<T> source();

}
