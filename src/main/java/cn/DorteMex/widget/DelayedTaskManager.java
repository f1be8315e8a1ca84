package cn.DorteMex.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Runs small tasks of a screen on the main thread after the current message. A task is skipped
 * when its screen is finishing by then; clear() drops every task still pending.
 */
public class DelayedTaskManager {

    private static volatile DelayedTaskManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private DelayedTaskManager() {
    }

    public static DelayedTaskManager getInstance() {
        if (instance == null) {
            synchronized (DelayedTaskManager.class) {
                if (instance == null) {
                    instance = new DelayedTaskManager();
                }
            }
        }
        return instance;
    }

    public void post(Activity activity, final Runnable task) {
        if (task == null) {
            return;
        }
        final WeakReference<Activity> ref = new WeakReference<>(activity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity host = ref.get();
                if (host == null || host.isFinishing()) {
                    return;
                }
                task.run();
            }
        });
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
