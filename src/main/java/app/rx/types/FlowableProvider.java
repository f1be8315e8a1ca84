package app.rx.types;

import m10.j_2;

/**
 * Describes a type that exposes a flowable.
 *
 * @param <T> the value type
 */
public interface FlowableProvider<T> {

    /**
     * Returns the flowable.
     * @return the flowable
     */
    j_2<T> flowable();
}
