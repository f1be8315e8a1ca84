package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that hands each value to {@link #onSuccess} and an error's message to
 * {@link #onFailure}; subclasses override what they need.
 */
public abstract class SimpleObserver<T> implements Observer<T> {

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

    public void onSuccess(T t) {
    }

    public void onFailure(String msg) {
    }
}
