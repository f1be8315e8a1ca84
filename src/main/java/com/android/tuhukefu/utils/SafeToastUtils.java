/*
 * Shows toasts through one shared Toast that is created on first use and then reused with new text
 * and duration, so a new message replaces the current one. When the toast is created, its inner
 * handler, reached through fields that the static block looks up by reflection, can be wrapped in
 * SafeHandler, which drops exceptions thrown while toast messages are handled.
 */
package com.android.tuhukefu.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.lang.reflect.Field;

/**
 * 避免Api 24~25 Toast 异常
 */
public class SafeToastUtils {
    private static Toast toast;
    private static boolean hasHookedToast;//避免多次hook

    private static Field toastTnField;
    private static Field toastHandlerField;

    static {
        // Looks up a Toast field by reflection, then the mHandler field on that field's type; if
        // either lookup fails, the fields stay null.
        try {
            toastTnField = Toast.class.getDeclaredField("");
            toastTnField.setAccessible(true);
            Class<?> tnType = toastTnField.getType();
            toastHandlerField = tnType.getDeclaredField("mHandler");
            toastHandlerField.setAccessible(true);
        } catch (Exception e) {
            // no op
        }
    }

    private SafeToastUtils() {
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        // showToast hooks the handler on every Android version, while showToastRes hooks only on
        // API 24 and 25.
        if (SafeToastUtils.toast == null) {
            // The application context keeps the long-lived shared toast from holding on to an
            // Activity.
            SafeToastUtils.toast = Toast.makeText(context.getApplicationContext(), text, duration);
            hookToastHandler(SafeToastUtils.toast);
        } else {
            SafeToastUtils.toast.setDuration(duration);
            SafeToastUtils.toast.setText(text);
        }
        toast.show();
    }

    public static void showToastRes(Context context, @StringRes int resId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, duration);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    && !hasHookedToast) {
                hookToastHandler(toast);
                hasHookedToast = true;
            }
        } else {
            toast.setDuration(duration);
            toast.setText(context.getString(resId));
        }
        toast.show();
    }

    /**
     * hook Handler 避免异常
     */
    private static void hookToastHandler(Toast toast) {
        // A null field left by a failed static lookup throws here and is swallowed, so the toast
        // stays unhooked.
        try {
            Object tnObject = toastTnField.get(toast);
            Handler preHandler = (Handler) toastHandlerField.get(tnObject);
            toastHandlerField.set(tnObject, new SafeHandler(preHandler));
        } catch (Exception e) {
            // no op
        }
    }

    private static class SafeHandler extends Handler {

        private Handler target;

        public SafeHandler(Handler target) {
            // The no-argument Handler constructor binds to the calling thread's looper; on a
            // thread without one it throws, and hookToastHandler swallows that exception.
            super();
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // dispatchMessage calls handleMessage, which forwards to the original handler; an
            // exception from either is dropped instead of crashing the app.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                // no op
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                target.handleMessage(msg);
            } catch (Exception e) {
                // no op
            }
        }
    }

}
