package rx.delegate;

import io.reactivex.disposables.Disposable;

import observer.ResultObserver;

public interface CompletableObserverDelegate<T> extends ResultObserver<T>, Disposable {
    /**
     * 返回观察者代理
     *
     * @return 观察者代理
     */
    ResultObserver<? super T> delegateObserver();
}
