package com.android.tuhukefu.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.tuhukefu.bean.KeFuMessage;

import app.util2.KeFuUtils;

/**
 * Small helpers shared by the customer-service classes: context liveness, message attributes
 * and toasts.
 */
public final class KeFuCommonUtils {

    private KeFuCommonUtils() {
    }

    /** True for a finishing or destroyed activity; other contexts count as alive. */
    public static boolean isContextDestroyed(Context context) {
        return context == null || KeFuUtils.isActivityDestroyed(context);
    }

    /** String attribute of the message, "" when it has none. */
    public static String getStringAttribute(KeFuMessage message, String key) {
        return KeFuUtils.getStringAttribute(message, key);
    }

    /** Same as {@link #getStringAttribute}. */
    public static String getMessageAttribute(KeFuMessage message, String key) {
        return KeFuUtils.getStringAttribute(message, key);
    }

    public static void showToast(Context context, String tips) {
        if (context instanceof Activity) {
            KeFuUtils.showToast((Activity) context, tips);
        } else if (context != null) {
            Toast.makeText(context.getApplicationContext(), tips, Toast.LENGTH_SHORT).show();
        }
    }
}
