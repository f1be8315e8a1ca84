package handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import cn.DorteMex.ui.TuHuApplication;

/**
 * Main-thread handler that passes its messages to a replaceable callback and keeps only a weak
 * reference to the activity in front when it was made, so a pending message does not keep that
 * activity alive. Callbacks check {@link #getReference()} and drop the message once it is gone.
 */
public class CustomerServiceHandler extends Handler {

    private Callback callback;
    private WeakReference<Activity> reference;

    public CustomerServiceHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
        TuHuApplication application = TuHuApplication.getInstance();
        this.reference = new WeakReference<>(application != null ? application.getCurrentActivity() : null);
    }

    public CustomerServiceHandler(Callback callback, Activity activity) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.reference = new WeakReference<>(activity);
    }

    public WeakReference<Activity> getReference() {
        return reference;
    }

    /**
     * Replaces the activity the messages are meant for; null lets the handler drop later messages.
     */
    public void setHost(Activity activity) {
        this.reference = new WeakReference<>(activity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Callback current = callback;
        if (current != null) {
            current.handleMessage(msg);
        }
    }
}
