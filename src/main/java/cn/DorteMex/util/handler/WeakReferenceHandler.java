package cn.DorteMex.util.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its activity only weakly and hands each message to a callback.
 * Messages that arrive after the activity is gone or finishing are dropped.
 */
public class WeakReferenceHandler extends Handler {

    private final WeakReference<Activity> activityRef;
    private Handler.Callback messageCallback;

    public WeakReferenceHandler(Handler.Callback messageCallback, Activity activity) {
        super(Looper.getMainLooper());
        this.messageCallback = messageCallback;
        this.activityRef = new WeakReference<>(activity);
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public void setMessageCallback(Handler.Callback messageCallback) {
        this.messageCallback = messageCallback;
    }

    public Message createMessage(int what) {
        return obtainMessage(what);
    }

    public boolean sendEmptyDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }

    public boolean sendDelayed(Message message, long delayMillis) {
        return sendMessageDelayed(message, delayMillis);
    }

    public void cancelMessages(int what) {
        removeMessages(what);
    }

    /**
     * Removes pending callbacks and messages whose obj is token; null removes all of them.
     */
    public void removeAll(Object token) {
        removeCallbacksAndMessages(token);
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Handler.Callback callback = messageCallback;
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
