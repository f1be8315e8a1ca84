package cn.DorteMex.camera.observable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the camera's picture and recording streams: each value goes to onSuccess and an
 * error to onFailure with its message.
 */
public abstract class CameraObserver<T> implements Observer<T> {

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e != null ? e.getMessage() : null);
    }

    @Override
    public void onComplete() {
        disposable = null;
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String mTip);
}
