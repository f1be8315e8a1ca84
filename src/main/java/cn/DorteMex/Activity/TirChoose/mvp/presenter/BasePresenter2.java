/*
 * Keeps a presenter's attached view and its RxJava subscriptions: attachView stores the view,
 * addDisposable collects subscriptions, and detach drops the view and disposes them all.
 * isRequestComplete counts its own calls against the number of subscriptions held.
 */
package cn.DorteMex.Activity.TirChoose.mvp.presenter;

import cn.DorteMex.Activity.TirChoose.mvp.view.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter2<V extends MvpView> implements MvpPresenter<V> {
    private int pendingCount = 0;
    protected V view;
    private CompositeDisposable disposables;

    @Override
    public void addDisposable(Disposable subscription) {
        // A disposed composite disposes anything added to it, so a fresh one is made after
        // disposeAll.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void disposeAll() {
        pendingCount = 0;
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void detach() {
        view = null;
        disposeAll();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public boolean isRequestComplete() {
        // With two subscriptions added, the first call gives 1 of 2 (false) and the second gives 2
        // of 2 (true).
        pendingCount++;
        // 确保 disposables 可用, 防止空指针异常
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        // 调用次数与订阅数量相同时返回 true
        return pendingCount == disposables.size();
    }
}
