/*
 * Wraps an Action in an RxJava Observable with a timeout. init builds an Observable whose
 * subscribe calls the Action's excute, plus an Observer that sends the first result to callback
 * and any error, the timeout included, to timeOut. run then subscribes them, so init must come
 * first or run does nothing.
 */
package com.dortemex.paysdk.support.timeout;

import android.content.Context;

import com.dortemex.paysdk.model.BaseToModel;
import com.dortemex.paysdk.support.Action;
import com.dortemex.paysdk.support.IExcute;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public final class ToExcute<T extends BaseToModel> implements IExcute{

    private Observable<T> observable;

    private Observer<T> observer;

    @Override
    public final ToExcute<T> init(Context context, Action action) {
        observable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    action.excute(emitter);
                } catch (Exception e) {
                    // Any exception from excute becomes a generic error, so timeOut never sees the
                    // original cause.
                    throw Exceptions.propagate(new Throwable("error occur!"));
                }

            }
        });


        observer = new Observer<T>() {
            Disposable disposable;

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                action.timeOut(e);
                if (disposable != null && !disposable.isDisposed()){
                    disposable.dispose();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(T t) {
                action.callback(t.getState(), t);
                // Disposing after the first item drops later emissions and the pending timeout, so
                // each run delivers one result.
                if (disposable != null && !disposable.isDisposed()){
                    disposable.dispose();
                }
            }
        };
        return this;
    }

    @Override
    public final void run(int timerOut, Scheduler subScribeScheduler, Scheduler notifyScheduler) {
        if (observable != null && observer != null) {
            // timerOut is in seconds: with 30, a TimeoutException reaches timeOut if excute emits
            // nothing within 30 seconds. excute runs on subScribeScheduler, and the observer runs
            // on notifyScheduler.
            observable.timeout(timerOut, TimeUnit.SECONDS).subscribeOn(subScribeScheduler)
                    .observeOn(notifyScheduler)
                    .subscribe(observer);
        }
    }

}
