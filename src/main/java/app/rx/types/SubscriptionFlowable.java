package app.rx.types;

/**
 * Interface combining FlowableFusion and a subscription.
 *
 * @param <T> the value type
 */
public interface SubscriptionFlowable<T> extends FlowableFusion<T>, org.reactivestreams.Subscription {

}
