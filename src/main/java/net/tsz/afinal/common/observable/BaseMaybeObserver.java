/*
 * Base RxJava Maybe observer for network requests that ties each subscription to a presenter. On
 * subscribe, the Disposable is handed to the presenter, through show_loading when the dialog flag
 * is set and addDisposable otherwise. Success and error reach the subclass's onResponse only when
 * there is no presenter or its view is attached, and errors also go to onErrorMessage. The loading
 * dialog is hidden afterwards, and onCancel disposes the stored subscription.
 */
package net.tsz.afinal.common.observable;

import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.MaybeObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import net.tsz.afinal.common.customConvert.CustomApiException;

/**
 * description: Maybe封装类 网络请求的观察者
 */
public abstract class BaseMaybeObserver<T> implements MaybeObserver<T> {


    /**
     * May be null; then results are always delivered and nothing is shown, tracked or hidden.
     */
    private BasePresenter mBasePresenter;

    /**
     * Chooses show_loading over addDisposable in onSubscribe and makes onSuccess and onError call
     * hideLoading.
     */
    private boolean isShowDialog = false;

    private Disposable mDisposable;


    public BaseMaybeObserver(BasePresenter basePresenter) {
        mBasePresenter = basePresenter;
    }

    public BaseMaybeObserver(BasePresenter basePresenter, boolean show) {
        mBasePresenter = basePresenter;
        isShowDialog = show;
    }


    protected abstract void onResponse(boolean isSuccess, T response);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
        if (mBasePresenter != null) {
            if (isShowDialog) {
                mBasePresenter.show_loading(d);
            } else {
                mBasePresenter.addDisposable(d);
            }
        }
    }

    /**
     * description：
     * 服务器成功返回
     *
     * @param response
     */
    @Override
    public void onSuccess(@NonNull T response) {

        // Skips the callback once the view is detached.
        if (mBasePresenter == null || mBasePresenter.isViewAttached()) {
            onResponse(true, response);
        }

        // Runs even when the view is detached, so the dialog opened in onSubscribe is still
        // closed.
        if (isShowDialog) {
            if (mBasePresenter != null) {
                mBasePresenter.hideLoading();
            }
        }
    }

    /**
     * description： 服务器返回错误
     *
     * @param e 异常
     */
    @Override
    public void onError(@NonNull Throwable e) {

        if (mBasePresenter == null || mBasePresenter.isViewAttached()) {
            // Failure is reported with a null response before the message hook runs.
            onResponse(false, null);
            if (e instanceof CustomApiException) {
                onErrorMessage(((CustomApiException) e).getDisplayMessage());
            } else {
                String errorMessage = e.getMessage();
                onErrorMessage(errorMessage);
            }
        }
        if (isShowDialog) {
            if (mBasePresenter != null) {
                mBasePresenter.hideLoading();
            }
        }
    }


    /**
     * No-op hook, and the message may be null when the exception has none.
     */
    protected void onErrorMessage(String message) {
    }

    /**
     * description: 服务器返回Complete
     */
    @Override
    public void onComplete() {
    }

    /**
     * description： 取消订阅
     */
    public void onCancel() {
        // Guards against cancelling before onSubscribe or disposing twice.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
