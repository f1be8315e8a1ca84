/*
 * Combines RxJava's MaybeObserver and Disposable, exposing through delegateObserver an underlying
 * MaybeObserver accepting T or a supertype.
 */
package rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.MaybeObserver;

public interface MaybeObserverDelegate<T> extends MaybeObserver<T>, Disposable {
    /**
     * 返回观察者代理
     *
     * @return 观察者代理
     */
    MaybeObserver<? super T> delegateObserver();
}
