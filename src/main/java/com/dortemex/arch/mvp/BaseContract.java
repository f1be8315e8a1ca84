package com.dortemex.arch.mvp;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import io.reactivex.disposables.Disposable;

public interface BaseContract {

    /**
     * A view only needs to show or hide a loading dialog.
     */
    interface View {
        void showDialog(boolean isVisible);
    }

    /**
     * Lifecycle contract: attachView before getView; dispose releases the tracked disposables.
     */
    interface Presenter<V extends View> {

        V getView();

        Bundle getArguments();

        void attachView(V mvpView);

        void detachView();

        boolean isAttached();

        void addDisposable(Disposable disposable);

        void removeDisposable(Disposable disposable);

        void dispose();

        void bindLifecycle(Lifecycle lifecycle);

        void unbindLifecycle(Lifecycle lifecycle);

        void onCreate();

        void onResume();

        void onDestroy();

        boolean isLoading();
    }

    /**
     * The view and presenter pair under the names the newer contracts extend: the same contracts
     * as MvpContract, so a BasePresenter serves a BaseContract.BasePresenter.
     */
    interface BaseView extends MvpContract.MvpView {
    }

    interface BasePresenter<V extends BaseView> extends MvpContract.Presenter<V> {
    }

}
