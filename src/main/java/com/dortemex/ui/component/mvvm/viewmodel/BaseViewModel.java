/*
 * Base Android view model that holds a model of type M and a DataCenter. Rx disposables passed to
 * accept are handed to the model, and onCleared calls the model's clear, so the model's cleanup
 * runs when the view model is cleared. Keys built from the identity hash code let callers separate
 * entries per instance.
 */
package com.dortemex.ui.component.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.dortemex.ui.component.viewmodel.BaseViewModel2;
import com.dortemex.ui.component.core.DataCenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BaseViewModel<M extends BaseViewModel2> extends AndroidViewModel implements ObservableViewModel,
        Consumer<Disposable> {
    protected M model;
    protected DataCenter mDataCenter;

    public BaseViewModel(Application application, M model, DataCenter bridge) {
        super(application);
        this.model = model;
        this.mDataCenter = bridge;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        if (model != null) {
            model.clear();
        }
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        // Both this method and onCleared skip the model when it is null.
        if (model != null)
            model.addDisposable(disposable);
    }

    public String getHashKey() {
        return "" + this.hashCode();
    }

    /**
     * For key "list" and hash code 123 this gives "list_123"; a null key gives "null_123".
     */
    public String buildKey(String key) {
        return new StringBuilder().append(key).append("_").append(this.hashCode()).toString();
    }

    public void setBridge(@NonNull DataCenter bridge) {
        this.mDataCenter = bridge;
    }
}
