package base.arch.mvvm.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

/**
 * LiveData a view model publishes a request's outcome or a UI flag through. postData delivers a
 * loaded value; postFailure delivers null, which observers take as "nothing loaded". Both may be
 * called from any thread.
 */
public class ResultLiveData<T> extends MutableLiveData<T> {

    public void postData(@Nullable T data) {
        postValue(data);
    }

    public void postFailure() {
        postValue(null);
    }
}
