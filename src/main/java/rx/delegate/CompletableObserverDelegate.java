/*
 * Combines RxJava's SingleObserver and Disposable, exposing through delegateObserver an underlying
 * SingleObserver accepting T or a supertype.
 */
package rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.SingleObserver;

public interface CompletableObserverDelegate<T> extends SingleObserver<T>, Disposable {
    /**
     * 返回观察者代理
     *
     * @return 观察者代理
     */
    SingleObserver<? super T> delegateObserver();
}
