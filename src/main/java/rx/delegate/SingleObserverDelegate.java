/*
 * Combines RxJava's Observer and Disposable, exposing through delegateObserver an underlying
 * Observer accepting T or a supertype.
 */
package rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

public interface SingleObserverDelegate<T> extends Observer<T>, Disposable {
    /**
     * 返回观察者代理
     *
     * @return 观察者代理
     */
    Observer<? super T> delegateObserver();
}
