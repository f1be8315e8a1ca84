package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's JCollectionAuth: no carrier sign-in here: every request answers "not available".
 */
public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
