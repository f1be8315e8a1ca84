/*
 * Observer for forum responses without a payload. Each item's message goes to onResponse with
 * true, and an error's message goes with false. The stored disposable lets onCancel stop a live
 * subscription.
 */
package net.tsz.afinal.common.observable;

import cn.DorteMex.Activity.forum.model.BaseBBS;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseBBSSimpleObserver implements Observer<BaseBBS> {
    private Disposable mDisposable;

    public void onCancel() {
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.mDisposable = d;
    }

    @Override
    public void onNext(@NonNull BaseBBS value) {
        onResponse(true, value.getMessage());
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The empty string is used only for a null throwable. A throwable without a message still
        // passes null.
        onResponse(false, e != null ? e.getMessage() : "");
    }

    protected abstract void onResponse(boolean success, String message);

    @Override
    public void onComplete() {
    }
}
