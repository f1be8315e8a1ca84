/*
 * Presenter contract: attach and detach a view on the UI thread, and register or dispose the
 * RxJava subscriptions tied to it.
 */
package cn.DorteMex.Activity.TirChoose.mvp.presenter;

import androidx.annotation.UiThread;

import cn.DorteMex.Activity.TirChoose.mvp.view.MvpView;

import io.reactivex.disposables.Disposable;

public interface MvpPresenter<V extends MvpView> {
    @UiThread
    void attachView(V view);

    @UiThread
    void detach();

    void addDisposable(Disposable subscription);

    void disposeAll();
}
