package com.heytap.msp.push;

import android.content.Context;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Stand-in for OPPO (HeyTap) push SDK's HeytapPushManager: no push service here: registration never succeeds and no message arrives. isSupportPush() answers false and register() never calls back.
 */
public class HeytapPushManager {
    public static void init(Context context, boolean needLog) {
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static void unRegister() {
    }
}
