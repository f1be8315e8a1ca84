/*
 * Shows a centered message with an optional icon using the toast_with_icon_in_center_new layout.
 * Below API 30 it reuses one static Toast: the first call builds the custom view, and later calls
 * update the text, duration and icon visibility. From API 30 each call builds a Snackbar with a
 * transparent background and inserts the layout, placed by a top margin and sized to its content.
 * On API 24 and 25 the toast's internal handler is wrapped once through reflection by SafeHandler.
 * Every exception caught here is dropped without being reported.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import cn.DorteMex.util.DensityUtil;
import com.dortemex.kefu.R;

import java.lang.reflect.Field;

public class IconCenterToast {
    /**
     * Created on the first call below API 30 and kept for the life of the process; later calls
     * reuse it and its inflated view.
     */
    public static Toast toast;

    // Fields of the toast's TN and its Handler, used to install a Handler
    // that swallows exceptions thrown while showing the toast.
    public static Field tnField;
    /**
     * Set by the static block. A reflection failure leaves both null, and hookToast then does
     * nothing, because its exception is caught and ignored.
     */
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
     * Swaps the TN object's Handler for a SafeHandler that wraps the original. Any failure leaves
     * the toast unhooked, with no report.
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
     * Set after the first hook so the reflection runs once per process.
     */
    public static boolean hookInstalled = false;

    /**
     * Bound, through the no-argument Handler constructor, to the looper of the thread that first
     * shows the toast. Exceptions from posted callbacks and from the wrapped handler are both
     * dropped.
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
    public static void showCenterIconToast(Activity activity, String content, int duration) {
        showCenterIconToastWithFlag(activity, content, duration, true);
    }

    public static void showCenterIconToastWithFlag(Activity activity, String content, int duration, boolean showIcon) {
        if (activity == null || TextUtils.isEmpty(content)) {
            return;
        }
        // Below API 30 a Toast is used; from API 30 a Snackbar is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (toast == null) {
                toast = Toast.makeText(activity.getApplicationContext(), content, duration);
                View v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.toast_with_icon_in_center_new, null);
                TextView iconText = (TextView) v.findViewById(R.id.tv_icon);
                if (iconText != null) {
                    // Skipped when the layout has no tv_icon, which leaves only the text.
                    if (!showIcon) {
                        iconText.setVisibility(View.GONE);
                    } else {
                        iconText.setVisibility(View.VISIBLE);
                    }
                }
                TextView text = (TextView) v.findViewById(R.id.tv_show);
                text.setText(content);
                toast.setView(v);
                // The requested duration applies to the first toast and to reuse.
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Applies only on API 24 and 25.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !hookInstalled) {
                    hookToast(toast);
                    hookInstalled = true;
                }
            } else {
                // Below API 30 the icon visibility is reapplied from showIcon on reuse.
                toast.setDuration(duration);
                // The custom view set on creation is looked up again, so the icon follows this
                // call's showIcon and not the first call's.
                TextView iconText = (TextView) toast.getView().findViewById(R.id.tv_icon);
                if (iconText != null) {
                    iconText.setVisibility(showIcon ? View.VISIBLE : View.GONE);
                }
                TextView text = (TextView) toast.getView().findViewById(R.id.tv_show);
                text.setText(content);
            }
            toast.show();
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.toast_with_icon_in_center_new, null);
            // Maps Toast.LENGTH_SHORT (0) to Snackbar.LENGTH_SHORT (-1) and Toast.LENGTH_LONG (1)
            // to Snackbar.LENGTH_LONG (0). Any other value passes through as milliseconds.
            int snackbarDuration = duration == Toast.LENGTH_LONG ? Snackbar.LENGTH_LONG
                    : duration == Toast.LENGTH_SHORT ? Snackbar.LENGTH_SHORT : duration;
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "", snackbarDuration);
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
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            // Sized to its content, so the width follows the message length.
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // Example: a 2400 px screen with 23 dp converting to 69 px gives topMargin 1200 - 69 =
            // 1131 px.
            int screenHeight = CameraScreenHelper.getScreenHeight(activity);
            // 让提示大致显示在屏幕垂直居中的位置
            params.topMargin = (screenHeight / 2) - DensityUtil.dipToPx(activity, 23f);
            // The next step inserts the custom view at index 0, ahead of the Snackbar's own
            // children.
            snackbarView.setLayoutParams(params);
            ((Snackbar.SnackbarLayout) snackbarView).addView(v, 0);
            snackbar.setDuration(snackbarDuration);
            snackbar.show();
        }
    }

}
