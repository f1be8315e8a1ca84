package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for QQ open SDK's Tencent: no QQ sign-in or share here: requests answer "not available". Sharing answers the listener with an error.
 */
public class Tencent {
    /** Error code given to listeners: the QQ SDK is not available here. */
    private static final int ERROR_NOT_AVAILABLE = -6;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ SDK not available", null));
        }
    }
}
