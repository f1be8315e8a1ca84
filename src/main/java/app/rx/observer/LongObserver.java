/*
 * Base RxJava observer for Long streams: subclasses must implement onNext, while subscribe, error
 * and completion get default bodies that pass nothing on.
 */
package app.rx.observer;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

public abstract class LongObserver implements Observer<Long> {

    @Override
    public abstract void onNext(Long aLong) ;

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            e.getMessage();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }
}
