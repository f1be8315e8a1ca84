/*
 * LiveData for one-shot events. setValue raises a pending flag, and a wrapper delivers a value
 * only if it can atomically clear that flag. This way a value already delivered is not delivered
 * again when an observer re-attaches. Observers are wrapped with the same exception routing as
 * SafeLiveData, and a map from each original observer to its wrapper backs removeObserver.
 */
package com.dortemex.ui.component.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.dortemex.ui.component.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * True from setValue until a wrapper consumes the value. A value set while no observer is
     * active stays pending and goes to the first observer that becomes active.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        hasActiveObservers();

        // Observe the internal MutableLiveData
        Observer<T> wrapper = new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // With several observers, only the first wrapper dispatched wins the compareAndSet
                // and receives the value; the rest see false and skip it.
                if (pending.compareAndSet(true, false)) {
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
            }
        };
        mWrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = mWrappers.remove(observer);
        if (wrapper == null) {
            mWrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Raised before super.setValue because LiveData dispatches to active observers within that
        // call.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Emits a null value.
     */
    @MainThread
    public void clearValue() {
        // Also raises the pending flag, so the next active observer receives null.
        setValue(null);
    }
}
