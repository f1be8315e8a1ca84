/*
 * Base RxJava observer that forwards each item to onResult and each error's message to showError,
 * leaving subclasses only those two hooks. Disposables from onSubscribe collect in a
 * CompositeDisposable, which onError (after showError) and onComplete dispose; the message passed
 * on comes from getMessage and can be null.
 */
package app.camera.rx;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer<T> {

    private CompositeDisposable disposables;

    private void addDisposable(Disposable d) {
        // A disposed CompositeDisposable rejects new additions, so a fresh one is made, letting
        // the observer subscribe again after a stream has ended.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    private void clearDisposables() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void handleError(final String message) {
        showError(message);
        clearDisposables();
    }

    private void attach(Disposable d) {
        addDisposable(d);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        attach(d);
    }

    @Override
    public void onNext(@NonNull T t) {
        onResult(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        handleError(e.getMessage());
    }

    @Override
    public void onComplete() {
        clearDisposables();
    }

    protected abstract void onResult(T t);

    protected abstract void showError(String message);
}
