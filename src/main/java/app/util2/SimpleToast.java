/*
 * Shows a plain text toast through one static Toast that is created on first use from the
 * application context. Later calls update its text and duration and show it again. On API 24 and
 * 25 the first toast's internal handler is wrapped once by reflection in SafeHandler. Exceptions
 * caught during reflection or in SafeHandler go to ErrorReporter only when the KeFuManager tracker
 * is set.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.tuhukefu.KeFuManager;

import java.lang.reflect.Field;

/**
 * toast工具类
 */
public class SimpleToast {

    /**
     * Set after the first hook so the reflection runs at most once per process.
     */
    public static boolean hookInstalled = false;
    public static Toast toast;

    // Fields of the toast's TN and its Handler, used to install a Handler
    // that swallows exceptions thrown while showing the toast.
    public static Field tnField;
    /**
     * Both stay null when the static block's reflection fails. hookToast then throws inside its
     * catch and reports.
     */
    public static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Replaces the TN object's Handler with a SafeHandler wrapping the previous one.
     */
    public static void hookToast(Toast t) {
        try {
            Object tn = tnField.get(t);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Bound to the looper of the thread that first shows the toast.
     */
    public static class SafeHandler extends Handler {

        public Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Covers posted callbacks; plain messages fall through to handleMessage, which
                // forwards to the wrapped handler.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                if (KeFuManager.getInstance().getTracker() != null) {
                    ErrorReporter.report(e);
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Delegate to the original handler
                delegate.handleMessage(msg);
            } catch (Exception e) {
                if (KeFuManager.getInstance().getTracker() != null) {
                    ErrorReporter.report(e);
                }
            }
        }
    }

    public static void showToast(Context context, CharSequence msg, int duration) {
        if (toast == null) {
            // Uses the standard toast view at the default position, with no custom layout or
            // gravity.
            toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !hookInstalled) {
                hookToast(toast);
                hookInstalled = true;
            }
        } else {
            // setText works here because the toast keeps the standard view from makeText.
            toast.setDuration(duration);
            toast.setText(msg);
        }
        toast.show();
    }
}
