package app.rx.types;

import io.reactivex.Flowable;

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
    Flowable<T> flowable();
}
