/*
 * Declares the MVP layer's contracts. MvpView exposes only a dialog toggle. Presenter covers view
 * attach and detach, Lifecycle binding, loading counting, disposable tracking and an argument
 * Bundle, and MvpPresenter only re-exports Presenter.
 */
package com.dortemex.arch.mvp;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import io.reactivex.disposables.Disposable;

public interface MvpContract {

    /**
     * The presenter contract under the name the maintenance contracts extend.
     */
    interface MvpPresenter<V extends MvpView> extends Presenter<V> {
    }

    interface MvpView {

        /**
         * 这里只是弹出dialog
         *
         * @param visible 是否需要显示
         */
        void showDialog(boolean visible);
    }

    interface Presenter<V extends MvpView> {

        void attachView(V view);

        void detachView();

        void bindLifecycle(Lifecycle lifecycle);

        void unbindLifecycle(Lifecycle lifecycle);

        void onStartPresenter();

        boolean isViewAttached();

        /**
         * In BasePresenter this is true while show_loading calls outnumber hideLoading calls.
         */
        boolean isLoading();

        V getView();

        void dispose();

        void hideLoading();

        /**
         * Pair each call with hideLoading. A non-null d is also tracked so that dispose cancels
         * it.
         */
        void show_loading(Disposable d);

        /**
         * 如果用订阅的disposable要及时clear掉
         */
        void addDisposable(Disposable dis);

        Bundle getArguments();

        /**
         * clear bundle中的数据
         */
        void clearArguments();
    }
}
