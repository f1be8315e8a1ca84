/*
 * A MutableLiveData that delivers each value at most once: setValue raises a shared pending flag,
 * and every observer registered through observe is wrapped so it forwards the value only if it can
 * atomically clear that flag. With several observers, the first one dispatched takes the event and
 * the rest skip it; call() emits a null event.
 */
package cn.DorteMex.mvvm.event;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 每次 setValue 只向观察者分发一次的 LiveData，适用于 Toast、页面跳转等一次性事件。
 * 如果有多个观察者，每次改变只有一个观察者会收到通知。
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    public void call() {
        setValue(null);
    }

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // When LiveData redelivers its last value to a resubscribing observer, the flag is
                // already false, so the stale event is dropped.
                if (mPending.compareAndSet(true, false) && observer != null) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag must be raised before super.setValue, because that call dispatches to active
        // observers at once.
        mPending.set(true);
        super.setValue(t);
    }

}
