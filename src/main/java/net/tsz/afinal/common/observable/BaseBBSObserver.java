/*
 * Observer that unwraps each forum response to its data and passes it to onResponse with true. An
 * error calls onResponse with false and null. onSubscribe stores the subscription so onCancel can
 * dispose it while it is still live; before subscription, onCancel does nothing.
 */
package net.tsz.afinal.common.observable;

import cn.DorteMex.Activity.forum.model.BaseBBST;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class BaseBBSObserver<T> implements Observer<BaseBBST<T>> {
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
    public void onNext(@NonNull BaseBBST<T> value) {
        onResponse(true, value.getData());
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onResponse(false, null);
    }

    protected abstract void onResponse(boolean success, T service);

    @Override
    public void onComplete() {
    }
}
