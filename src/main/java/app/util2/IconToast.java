/*
 * Shows a centered toast with an optional icon using the toast_with_icon_in_center layout. It
 * keeps one static Toast that is built on the first call and reused afterwards. It has no
 * API-level branch and no check on the context or text. The context is read only while the toast
 * is first built. On API 24 and 25 the first toast's handler is wrapped once by reflection in
 * SafeHandler, and every exception caught here is dropped without being reported.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dortemex.kefu.R;

import java.lang.reflect.Field;

/**
 * toast工具类
 */
public class IconToast {

    /**
     * Kept for the life of the process. Later calls update its text, duration and icon instead of
     * building a new toast.
     */
    public static Toast toast;

    // Fields of the toast's TN and its Handler, used to install a Handler
    // that swallows exceptions thrown while showing the toast.
    public static Field tnField;
    public static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the TN object's Handler with a SafeHandler around it. If reflection failed in the
     * static block, the null field throws here and the exception is ignored.
     */
    public static void hookToast(Toast t) {
        try {
            Object tn = tnField.get(t);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
        }
    }

    /**
     * Set after the first hook so the reflection runs once.
     */
    public static boolean hookInstalled = false;

    /**
     * Uses the looper of the thread that created it. It drops exceptions from posted callbacks and
     * from the wrapped handler.
     */
    public static class SafeHandler extends Handler {

        public Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Delegate to the original handler
                delegate.handleMessage(msg);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always shows the icon.
     */
    public static void showIconToast(Context context, String content, int duration) {
        showIconToastWithFlag(context, content, duration, true);
    }

    public static void showIconToastWithFlag(Context context, String content, int duration, boolean showIcon) {
        // First call only: the custom view and center gravity are set here and kept for every
        // later call.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, duration);
            View v = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_with_icon_in_center, null);
            TextView iconText = (TextView) v.findViewById(R.id.tv_icon);
            if (iconText != null) {
                if (!showIcon) {
                    iconText.setVisibility(View.GONE);
                } else {
                    iconText.setVisibility(View.VISIBLE);
                }
            }
            TextView text = (TextView) v.findViewById(R.id.tv_show);
            text.setText(content);
            toast.setView(v);
            // The requested duration applies on the first display and on reuse.
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // Limited to API 24 and 25.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !hookInstalled) {
                hookToast(toast);
                hookInstalled = true;
            }
        } else {
            // Reuse path: the text and icon visibility are set on the view installed at creation.
            toast.setDuration(duration);
            TextView text = (TextView) toast.getView().findViewById(R.id.tv_show);
            text.setText(content);
            TextView iconText = (TextView) toast.getView().findViewById(R.id.tv_icon);
            if (iconText != null) {
                if (!showIcon) {
                    iconText.setVisibility(View.GONE);
                } else {
                    iconText.setVisibility(View.VISIBLE);
                }
            }
        }
        toast.show();
    }
}
