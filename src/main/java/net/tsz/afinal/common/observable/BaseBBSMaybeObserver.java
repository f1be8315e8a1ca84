/*
 * Base Maybe observer for responses wrapped in BaseBBST. It reports each outcome to the subclass
 * through onResult while showing and hiding the presenter view's loading dialog. Every callback
 * does nothing once the presenter is null or its view is detached. The subscription is registered
 * with the presenter through addDisposable.
 */
package net.tsz.afinal.common.observable;

import cn.DorteMex.Activity.forum.model.BaseBBST;

import com.dortemex.arch.mvp.BasePresenter;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import net.tsz.afinal.common.customConvert.CustomApiException;

public abstract class BaseBBSMaybeObserver<T> implements MaybeObserver<BaseBBST<T>> {

    private BasePresenter mBasePresenter;

    public BaseBBSMaybeObserver(BasePresenter presenter) {
        this.mBasePresenter = presenter;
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
    public void onSuccess(BaseBBST<T> tBaseBBST) {
        if (mBasePresenter != null && mBasePresenter.isViewAttached()) {
            // The subclass receives the unwrapped payload from getData, not the wrapper.
            onResult(true, tBaseBBST.getData(), "");
            onLoadingFinish();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mBasePresenter != null && mBasePresenter.isViewAttached()) {
            // Only a CustomApiException gives the subclass a failure callback; any other error
            // just hides the dialog.
            if (e instanceof CustomApiException) {
                onResult(false, null, ((CustomApiException) e).getDisplayMessage());
            }
            onLoadingFinish();
        }
    }

    @Override
    public void onComplete() {
        if (mBasePresenter != null && mBasePresenter.isViewAttached()) {
            // An empty Maybe completes without a value and is reported as a failure with an empty
            // message.
            onResult(false, null, "");
            onLoadingFinish();
        }
    }

    protected abstract void onResult(boolean isSuccessful, T data, String message);

    /**
     * Dereferences the presenter without a null check; the callbacks here call it only after their
     * own check.
     */
    public void onLoadingFinish() {
        if (mBasePresenter.getView() != null) {
            mBasePresenter.getView().showDialog(false);
        }
    }
}
