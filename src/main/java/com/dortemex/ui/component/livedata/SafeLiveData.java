/*
 * MutableLiveData that wraps each observer so that an exception thrown in onChanged is caught and
 * printed. The exception then goes to onError when the observer is an ErrorObserver, and to Logger
 * otherwise. A map from each original observer to its wrapper lets removeObserver unregister the
 * wrapper that LiveData actually holds.
 */
package com.dortemex.ui.component.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

import com.dortemex.ui.component.util.Logger;

public class SafeLiveData<T> extends MutableLiveData<T> {

    /**
     * Keyed by the caller's observer, since only the wrapper is registered with LiveData itself.
     */
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    // must use a safe observer to observe data
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Observer<T> wrapper = new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (observer != null) {
                    try {
                        observer.onChanged(t);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!(observer instanceof ErrorObserver)) {
                            Logger.logException(e);
                        } else {
                            ((ErrorObserver) observer).onError(e);
                        }
                    }
                }
            }
        };
        mWrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // When the argument is not a key, it may be a wrapper passed in by LiveData's own removal.
        // It is then dropped from the map values and removed as given.
        Observer<T> wrapper = mWrappers.remove(observer);
        if (wrapper == null) {
            mWrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

}
