/*
 * Base for view models that collect RxJava subscriptions in one CompositeDisposable and dispose
 * all of them when clear is called. The application is kept only when the second constructor is
 * used.
 */
package com.dortemex.ui.component.viewmodel;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewModel2 implements Clearable {

    protected Application application;

    private CompositeDisposable disposables;

    public BaseViewModel2() {
        disposables = new CompositeDisposable();
    }
    public BaseViewModel2(Application application) {
        this.application = application;
        disposables = new CompositeDisposable();
    }

    @Override
    public void clear() {
        if (disposables != null) {
            // A disposed CompositeDisposable stays disposed, so anything later passed to
            // addDisposable is disposed at once rather than kept.
            disposables.dispose();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
