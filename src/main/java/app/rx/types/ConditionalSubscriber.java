package app.rx.types;

/**
 * A subscriber which, upon receiving a value, reports whether the value was consumed.
 *
 * @param <T> the value type
 */
public interface ConditionalSubscriber<T> extends io.reactivex.FlowableSubscriber<T> {

    /**
     * Tries emitting the item to this consumer.
     *
     * @param t the item to emit
     * @return true if the item was accepted
     */
    boolean tryOnNext(T t);
}
