package rx.delegate;

import io.reactivex.disposables.Disposable;

import observer.Observer2;

public interface SingleObserverDelegate<T> extends Observer2<T>, Disposable {
    /**
     * 返回观察者代理
     *
     * @return 观察者代理
     */
    Observer2<? super T> delegateObserver();
}
