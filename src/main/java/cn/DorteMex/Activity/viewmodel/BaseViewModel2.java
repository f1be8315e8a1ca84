/*
 * Base class for the view models in this package: each one keeps one LiveData of T and a
 * CompositeDisposable. Subclasses register their network subscriptions through addDisposable and
 * publish results with setValue or postValue. When the ViewModel is cleared, every registered
 * subscription is disposed.
 */
package cn.DorteMex.Activity.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel2<T> extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private MutableLiveData<T> liveData = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposables != null) {
            // Clearing disposes the subscriptions but keeps the container usable.
            disposables.clear();
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null) disposables.add(disposable);
    }

    public LiveData<T> getLiveData() {
        return liveData;
    }

    /**
     * postValue may be called from any thread. The setValue below must run on the main thread.
     */
    protected void postValue(T t) {
        liveData.postValue(t);
    }

    protected void setValue(T t) {
        liveData.setValue(t);
    }

}
