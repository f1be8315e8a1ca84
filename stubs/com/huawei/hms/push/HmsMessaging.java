package com.huawei.hms.push;

import android.content.Context;

/**
 * Stand-in for Huawei HMS SDK's HmsMessaging: no HMS service here: sign-in, push token and messages are not available.
 */
public class HmsMessaging {
    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
