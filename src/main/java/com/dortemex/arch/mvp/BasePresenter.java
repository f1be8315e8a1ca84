/*
 * Base presenter holding the attached view, a lazily created argument Bundle and a
 * CompositeDisposable of subscriptions. Loading is reference-counted: show_loading increments the
 * count and shows the view's dialog, and hideLoading decrements it and hides the dialog at zero.
 * Both toggle the dialog only while showLoadingDialog is true. detachView drops the view and
 * disposes every tracked subscription. A later add then starts a fresh CompositeDisposable.
 */
package com.dortemex.arch.mvp;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.dortemex.arch.mvp.MvpContract.MvpView;
import com.dortemex.arch.mvp.MvpContract.Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V>, LifecycleObserver {

    protected Bundle arguments;
    protected V view;

    protected CompositeDisposable disposables;

    /**
     * When false, the loading count still changes, but show_loading and hideLoading never toggle
     * the dialog.
     */
    protected boolean showLoadingDialog = true;

    @Override
    public final boolean isViewAttached() {
        return view != null;
    }

    @Override
    public boolean isLoading() {
        return loadingCount > 0;
    }

    /**
     * Counts show_loading calls not yet matched by hideLoading. Extra hides push it below zero,
     * which isLoading reads as not loading.
     */
    volatile int loadingCount = 0;

    @Override
    public final V getView() {
        return view;
    }

    @Override
    public void hideLoading() {
        // For example, after two show_loading calls and one hideLoading the count is 1, so the
        // dialog stays up.
        loadingCount--;
        if (showLoadingDialog && loadingCount <= 0 && view != null) {
            view.showDialog(false);
        }
    }

    /**
     * Closes out a request that a presenter observes itself: hides the view's loading dialog
     * unless a request started through show_loading is still pending.
     */
    protected void onRequestFinished() {
        if (loadingCount <= 0 && view != null) {
            view.showDialog(false);
        }
    }

    @Override
    public final Bundle getArguments() {
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    @Override
    @CallSuper
    public void clearArguments() {
        if (arguments != null && !arguments.isEmpty()) {
            arguments.clear();
        }
    }

    @Override
    public void show_loading(final Disposable d) {
        loadingCount++;
        if (d != null) {
            // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one
            // replaces it.
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
            disposables.add(d);
        }
        if (showLoadingDialog && view != null) {
            view.showDialog(true);
        }
    }

    @Override
    public void addDisposable(Disposable dis) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(dis);
    }

    @Override
    public final void attachView(V view) {
        this.view = view;
    }

    @Override
    public final void detachView() {
        this.view = null;
        // Clearing the view first means no dialog call reaches a detached view while subscriptions
        // are cancelled.
        dispose();
    }

    @Override
    public final void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public final void unbindLifecycle(Lifecycle lifecycle) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onStartPresenter() {
    }

    @Override
    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }


}
