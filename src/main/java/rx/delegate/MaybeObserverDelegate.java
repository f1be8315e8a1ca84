package rx.delegate;

import io.reactivex.disposables.Disposable;

import observer.ResponseCallback;

public interface MaybeObserverDelegate<T> extends ResponseCallback<T>, Disposable {
    /**
     * 返回观察者代理
     *
     * @return 观察者代理
     */
    ResponseCallback<? super T> delegateObserver();
}
