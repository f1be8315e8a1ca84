/*
 * Callbacks for the subscription handle, each item, an error and completion.
 */
package app.reactive;

public interface RxSubscriber<T> {
    void onSubscribe(RxSubscription subscription);
    void onNext(T item);
    void onError(Throwable throwable);
    void onComplete();
}
