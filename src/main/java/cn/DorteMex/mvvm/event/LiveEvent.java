package cn.DorteMex.mvvm.event;

import android.os.Looper;

/**
 * One-shot event of the mvvm view models (a SingleLiveEvent): send/emit deliver a value from any
 * thread (set directly on the main thread, posted otherwise), call() delivers an event with no
 * payload, and notifyError() tells the observer that loading failed by delivering no value (null).
 */
public class LiveEvent<T> extends SingleLiveEvent<T> {

    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    public void emit(T value) {
        send(value);
    }

    public void notifyError() {
        send(null);
    }
}
