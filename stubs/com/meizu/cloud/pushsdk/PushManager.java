package com.meizu.cloud.pushsdk;

import android.content.Context;

/**
 * Stand-in for Meizu push SDK's PushManager: no push service here: registration never succeeds and no message arrives.
 */
public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }

    /** Answers null: no push id without the push service. */
    public static String getPushId(Context context) {
        return null;
    }
}
