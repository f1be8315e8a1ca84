package rx.delegate;

import io.reactivex.disposables.Disposable;

import observer.CompletionObserver;

public interface ObserverDelegate extends CompletionObserver, Disposable {
    /**
     * 返回观察者代理
     *
     * @return 观察者代理
     */
    CompletionObserver delegateObserver();
}
