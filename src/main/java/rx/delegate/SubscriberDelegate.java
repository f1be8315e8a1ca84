package rx.delegate;

import io.reactivex.disposables.Disposable;

import app.reactive.RxSubscriber;
import app.reactive.RxSubscription;

import io.reactivex.FlowableSubscriber;

/**
 * 订阅者代理
 *
 */
public interface SubscriberDelegate<T> extends FlowableSubscriber<T>, RxSubscription,
        Disposable {
    /**
     * 返回订阅者代理
     *
     * @return 订阅者代理
     */
    RxSubscriber<? super T> delegateSubscriber();
}
