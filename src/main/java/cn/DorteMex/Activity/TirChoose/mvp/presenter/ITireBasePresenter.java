/*
 * Contract for presenters that hold one view between attach and detach and collect RxJava
 * subscriptions so they can be disposed together.
 */
package cn.DorteMex.Activity.TirChoose.mvp.presenter;

import androidx.annotation.UiThread;

import cn.DorteMex.Activity.TirChoose.mvp.view.ITireBaseView;

import io.reactivex.disposables.Disposable;

public interface ITireBasePresenter<V extends ITireBaseView> {

    @UiThread
    void attachView(V iTireBaseView);

    @UiThread
    void detach();

    void addDisposable(Disposable d);

    void dispose();
}
