/*
 * Shows a message roughly in the middle of the screen using the toast_in_center layout. Below API
 * 30 it reuses one static Toast: the first call builds it with a custom centered view, and later
 * calls only change the text and duration. On API 30 and later each call builds a fresh Snackbar,
 * hides its background and text, and inserts the same layout, placed by a top margin. On API 24
 * and 25 the shared toast's internal handler is replaced once, through reflection, by SafeHandler.
 */
package app.util2;

import cn.DorteMex.util.DensityUtil;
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

import com.android.tuhukefu.KeFuManager;
import com.google.android.material.snackbar.Snackbar;
import com.dortemex.kefu.R;

import java.lang.reflect.Field;

public class CenterToast {
    /**
     * Shared across calls below API 30. It is created once and never cleared, so later calls
     * change the same toast and its inflated view.
     */
    public static Toast toast;

    // Fields of the toast's TN and its Handler, used to install a Handler
    // that swallows exceptions thrown while showing the toast.
    public static Field tnField;
    /**
     * Both fields are set by the static block below. If reflection fails they stay null, and
     * hookToast then throws inside its own catch.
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
     * Reads the toast's TN object, takes its current Handler and puts a SafeHandler wrapping it in
     * its place. A null field or a different internal layout throws here and leaves the toast
     * unhooked. The exception is reported only when the KeFuManager tracker is set.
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
     * Set after the first hook so the reflection runs at most once per process.
     */
    public static boolean hookInstalled = false;

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * first shows the toast.
     */
    public static class SafeHandler extends Handler {

        public Handler delegate;

        public SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Handler.dispatchMessage runs a posted callback or falls through to handleMessage
                // below, so this catch also covers exceptions from posted runnables.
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

    public static void showCenterToast(Activity activity, String content, int duration) {
        if (activity == null || TextUtils.isEmpty(content)) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (toast == null) {
                // Built on the application context so the static toast does not hold the Activity;
                // the inflater uses the application context as well.
                toast = Toast.makeText(activity.getApplicationContext(), content, duration);
                View v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.toast_in_center, null);
                TextView text = (TextView) v.findViewById(R.id.tv_show);
                text.setText(content);
                toast.setView(v);
                // Every call applies the passed duration.
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Limited to API 24 and 25 (N and N_MR1).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O && !hookInstalled) {
                    hookToast(toast);
                    hookInstalled = true;
                }
            } else {
                // Reuse path: the view looked up below is the custom one set on creation, so only
                // the text changes. Gravity and the hook stay as first set.
                toast.setDuration(duration);
                TextView text = (TextView) toast.getView().findViewById(R.id.tv_show);
                text.setText(content);
            }
            toast.show();
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.toast_in_center, null);
            // Toast and Snackbar use different duration constants. Toast.LENGTH_SHORT (0) becomes
            // Snackbar.LENGTH_SHORT (-1) and Toast.LENGTH_LONG (1) becomes Snackbar.LENGTH_LONG
            // (0). Any other value passes through and Snackbar reads it as milliseconds, so 3000
            // shows for three seconds.
            int snackbarDuration = duration == Toast.LENGTH_LONG ? Snackbar.LENGTH_LONG
                    : duration == Toast.LENGTH_SHORT ? Snackbar.LENGTH_SHORT : duration;
            // The Snackbar's own text is empty; the inflated view added below carries the message.
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "", snackbarDuration);
            TextView text = (TextView) v.findViewById(R.id.tv_show);
            text.setText(content);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            params.width = DensityUtil.dipToPx(activity, 270f);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // Example: on a 2000 px tall screen where 23 dp converts to 69 px, topMargin is 1000 -
            // 69 = 931 px.
            int screenHeight = CameraScreenHelper.getScreenHeight(activity);
            // 让提示大致显示在屏幕垂直居中的位置
            params.topMargin = (screenHeight / 2) - DensityUtil.dipToPx(activity, 23f);
            // Reassigning the edited params applies the width, centering and margin. The next step
            // inserts the custom view at index 0, ahead of the Snackbar's built-in children.
            snackbarView.setLayoutParams(params);
            ((Snackbar.SnackbarLayout) snackbarView).addView(v, 0);
            snackbar.setDuration(snackbarDuration);
            snackbar.show();
        }
    }

}
