/*
 * DisposableObserver that reports each item to onResponse as a success and an error as a failure
 * with a null value. onCancel only disposes.
 */
package net.tsz.afinal.common.observable;

import common.app.util.helper.BundleHelper;

import cn.dortemex.util.Logger;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public abstract class BaseDisposableObserver<T> extends DisposableObserver<T> {
    public void onCancel() {
        dispose();
    }

    @Override
    public void onNext(@NonNull T t) {
        onResponse(true, t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Logger.error(BundleHelper.newBuilder("BaseDisposableObserver onError：")
                .append(e.getMessage()).append(" \n isDisposed：").append(isDisposed()).toString());
        // The error is always logged, but onResponse is skipped once disposed, so a cancelled
        // caller gets no failure callback.
        if (!isDisposed()) {
            onResponse(false, null);
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onResponse(boolean success, T t);
}
