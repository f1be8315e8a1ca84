/*
 * Base RxJava Observer that keeps the subscription's Disposable, passes each emitted item to
 * onResponse as a success, logs errors, and lets onCancel dispose the subscription.
 */
package net.tsz.afinal.common.observable;

import cn.DorteMex.util.LogUtil2;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * description: 网络请求的观察者
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable mDisposable;

    protected abstract void onResponse(boolean isSuccess, T response);

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    /**
     * description： 服务器返回数据
     */
    @Override
    public void onNext(@NonNull T response) {
        onResponse(true, response);
    }

    /**
     * description： 服务器返回错误
     */
    @Override
    public void onError(@NonNull Throwable e) {
        LogUtil2.info("BaseObserver onError" + e.getMessage());
        // After onCancel has disposed the subscription, errors are only logged and never reported
        // to onResponse.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            onResponse(false, null);
        }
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
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
