/*
 * Base ViewModel that exposes one LiveData of type T and holds RxJava disposables. Subclasses
 * publish results through setResult or postResult. All added subscriptions are disposed when the
 * ViewModel is cleared.
 */
package cn.DorteMex.Activity.forum.tools;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseBBSViewModel<T> extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private MutableLiveData<T> liveData = new MutableLiveData<>();

    /**
     * setValue must be called on the main thread.
     */
    protected void setResult(T result) {
        liveData.setValue(result);
    }

    /**
     * Safe to call from any thread. If several posts happen before the main thread runs, only the
     * last value is delivered.
     */
    protected void postResult(T result) {
        liveData.postValue(result);
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        this.disposables.add(disposable);
    }

    public LiveData<T> getLiveData() {
        return liveData;
    }

    @Override
    protected void onCleared() {
        // Disposes every subscription passed to addDisposable, which stops pending work from
        // writing to a cleared ViewModel.
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
