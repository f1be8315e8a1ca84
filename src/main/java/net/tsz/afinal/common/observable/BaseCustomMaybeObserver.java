/*
 * Base Maybe observer that hands the emitted value itself to the subclass's onResult and toggles
 * the presenter view's loading dialog around the request. Each callback is ignored while the
 * presenter is null or its view is detached. The subscription is registered with the presenter on
 * subscribe.
 */
package net.tsz.afinal.common.observable;

import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import net.tsz.afinal.common.customConvert.CustomApiException;

public abstract class BaseCustomMaybeObserver<T> implements MaybeObserver<T> {

    private BasePresenter mBasePresenter;

    public BaseCustomMaybeObserver(BasePresenter basePresenter) {
        this.mBasePresenter = basePresenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mBasePresenter != null && mBasePresenter.isViewAttached()) {
            if (mBasePresenter.getView() != null) {
                mBasePresenter.getView().showDialog(true);
            }
            mBasePresenter.addDisposable(d);
        }
    }

    @Override
    public void onSuccess(T tBaseBBST) {
        if (mBasePresenter != null && mBasePresenter.isViewAttached()) {
            // Success always carries an empty message.
            onResult(true, tBaseBBST, "");
            onLoadingFinish();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mBasePresenter != null && mBasePresenter.isViewAttached()) {
            // Only a CustomApiException reaches onResult with a display message; any other error
            // only closes the dialog.
            if (e instanceof CustomApiException) {
                onResult(false, null, ((CustomApiException) e).getDisplayMessage());
            }
            onLoadingFinish();
        }
    }

    @Override
    public void onComplete() {
        if (mBasePresenter != null && mBasePresenter.isViewAttached()) {
            // Completion without a value is reported as an unsuccessful result with null data.
            onResult(false, null, "");
            onLoadingFinish();
        }
    }

    protected abstract void onResult(boolean isSuccessful, T data, String message);

    /**
     * Assumes a non-null presenter; the callbacks in this class reach it only after checking.
     */
    public void onLoadingFinish() {
        if (mBasePresenter.getView() != null) {
            mBasePresenter.getView().showDialog(false);
        }
    }
}
