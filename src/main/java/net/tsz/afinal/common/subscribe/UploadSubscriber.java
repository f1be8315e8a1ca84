/*
 * Reactive Streams subscriber for uploads that pulls one item at a time, sends Integer items to a
 * progress hook and others to a result hook, and passes error messages to subclasses.
 */
package net.tsz.afinal.common.subscribe;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class UploadSubscriber<T> implements Subscriber<Object> {
    protected Subscription mSubscription;

    @Override
    public void onSubscribe(Subscription s) {
        this.mSubscription = s;
        // Without this initial demand no item would arrive.
        this.mSubscription.request(1);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object objects) {
        // Integer items carry upload progress; anything else is the result
        if (objects instanceof Integer) {
            _onProgress(((Integer) objects));
        } else {
            _onNext((T) objects);
        }
        // Re-requests after each item, keeping demand at one.
        mSubscription.request(1);
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        _onError(t.getMessage());
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String s);

    protected abstract void _onProgress(Integer t);
}
