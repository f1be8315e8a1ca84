/*
 * MaybeObserver that funnels both outcomes into onResponse: a success passes the value and an
 * error passes null. An empty Maybe triggers no callback.
 */
package net.tsz.afinal.common.observable;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import io.reactivex.MaybeObserver;

public abstract class CommonMaybeObserver<T> implements MaybeObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T response) {
        onResponse(response);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        throwable.getLocalizedMessage();
        // Subclasses cannot tell an error apart from a null result.
        onResponse(null);
    }

    @Override
    public void onComplete() {

    }

    protected abstract void onResponse(@Nullable T response);
}
