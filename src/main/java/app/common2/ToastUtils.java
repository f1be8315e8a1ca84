/*
 * Shows a short centered message for an Activity. Before Android 11 it uses a reused Toast with a
 * custom layout, and from Android 11 on it uses a transparent Snackbar carrying the same layout.
 * On Android 7.x, the first cached Toast is passed to hookToast, which tries, through the fields
 * looked up in the static block, to wrap the toast's inner handler in SafeHandler so exceptions
 * while it handles messages go to the SDK listener. The reflected fields, the shown flag and the
 * cached Toast are static and shared by all callers.
 */
package app.common2;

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

import androidx.annotation.NonNull;

import app.chat2.ChatSdk;
import app.util.ScreenUtils;
import cn.DorteMex.util.DensityUtils;

import com.google.android.material.snackbar.Snackbar;
import com.dortemex.kf.R;

import java.lang.reflect.Field;

public class ToastUtils {

    /**
     * Looked up once in the static block; if the lookup fails they stay null, and the catch in
     * hookToast absorbs the resulting exception.
     */
    public static Field tnField;
    public static Field handlerField;
    /**
     * Set after the first hookToast call, so the wrapping is tried at most once per process.
     */
    public static boolean shown;
    /**
     * Cached toast reused before Android 11; only the first call inflates its view, and later
     * calls just replace the text and duration.
     */
    public static Toast toast;

    static {
        // A lookup failure is reported to the SDK listener when one exists, leaving the fields
        // null.
        try {
            tnField = Toast.class.getDeclaredField("");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            if (ChatSdk.getInstance().getSdkListener() != null)
                ChatSdk.getInstance().getSdkListener().onException(e);
        }
    }

    public static void hookToast(Toast toast) {
        try {
            // Reads the toast's inner object and its mHandler, then puts a SafeHandler wrapping
            // the old handler in its place; any reflection failure is reported and the toast is
            // left as it was.
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
            if (ChatSdk.getInstance().getSdkListener() != null)
                ChatSdk.getInstance().getSdkListener().onException(e);
        }
    }

    public static void showToast(Activity activity, String text, int duration) {
        // A null activity or empty text shows nothing.
        if (activity == null || TextUtils.isEmpty(text)) {
            return;
        }
        //android 11版本之前用toast
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (toast == null) {
                // Uses the application context, so the cached toast does not keep the first
                // activity alive.
                toast = Toast.makeText(activity.getApplicationContext(), text, duration);
                View v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.toast_in_center, null);
                TextView tv = (TextView) v.findViewById(R.id.tv_show);
                tv.setText(text);
                toast.setView(v);
                toast.setDuration(duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // The wrapping applies only on Android 7.x and only to the first toast created,
                // since that toast is cached afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (!shown) {
                        hookToast(toast);
                        shown = true;
                    }
                }
            } else {
                toast.setDuration(duration);
                TextView tv = (TextView) toast.getView().findViewById(R.id.tv_show);
                tv.setText(text);
            }
            toast.show();
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.toast_in_center, null);

            // Toast LENGTH_LONG and LENGTH_SHORT map to the Snackbar constants, and any other
            // value is passed through as a Snackbar duration in milliseconds.
            int snackDuration = duration == Toast.LENGTH_LONG ? Snackbar.LENGTH_LONG
                    : duration == Toast.LENGTH_SHORT ? Snackbar.LENGTH_SHORT : duration;
            Snackbar snackBar = Snackbar.make(activity.findViewById(android.R.id.content), "", snackDuration);
            TextView tv = (TextView) v.findViewById(R.id.tv_show);
            tv.setText(text);
            Snackbar.SnackbarLayout snackView = (Snackbar.SnackbarLayout) snackBar.getView();
            // Clears the Snackbar's own background, so the inflated layout supplies the look.
            snackView.setBackgroundColor(Color.TRANSPARENT);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackView.getLayoutParams();

            // Sets a fixed width of 270dp, centered horizontally. The top margin is half the
            // screen height minus 23dp in pixels; with a 2000px screen and 23dp converting to
            // 69px, the margin is 931px.
            params.width = DensityUtils.dp2px(activity, 270);

            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = ScreenUtils.getScreenHeight(activity) / 2 - DensityUtils.dp2px(activity, 23);

            snackView.setLayoutParams(params);
            // index表示子View在parent中的位置，index<=0的话就在最前面的位置，>=getChildCount()的话就在最后一个位置。
            snackView.addView(v, 0);
            snackBar.setDuration(snackDuration);
            snackBar.show();
        }

    }


    /**
     * Wraps another Handler so exceptions from dispatching or handling a message are reported to
     * the SDK listener instead of propagating.
     */
    public static class SafeHandler extends Handler {
        public Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            try {
                // For messages without their own callback, super.dispatchMessage calls
                // handleMessage below, which forwards to target.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                if (ChatSdk.getInstance().getSdkListener() != null)
                    ChatSdk.getInstance().getSdkListener().onException(e);
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                // target is the handler the toast had before wrapping; if it is null, the
                // resulting exception is caught and reported like any other.
                target.handleMessage(msg);
            } catch (Exception e) {
                if (ChatSdk.getInstance().getSdkListener() != null)
                    ChatSdk.getInstance().getSdkListener().onException(e);
            }
        }
    }

}
