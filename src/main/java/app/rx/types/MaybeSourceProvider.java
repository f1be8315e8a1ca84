package app.rx.types;

import m10.o0_2;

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
    o0_2<T> source();

}
