package app.rx.types;

import m10.q_2;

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
    q_2<T> single();

}
