/*
 * Combines RxJava's CompletableObserver and Disposable, exposing through delegateObserver the
 * underlying CompletableObserver, which carries no value type.
 */
package rx.delegate;

import io.reactivex.disposables.Disposable;

import io.reactivex.CompletableObserver;

public interface ObserverDelegate extends CompletableObserver, Disposable {
    /**
     * 返回观察者代理
     *
     * @return 观察者代理
     */
    CompletableObserver delegateObserver();
}
