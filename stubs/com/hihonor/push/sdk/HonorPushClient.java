package com.hihonor.push.sdk;

import android.content.Context;

/**
 * Stand-in for Honor push SDK's HonorPushClient: no push service here: registration never succeeds and no message arrives. checkSupportHonorPush() answers false and getPushToken() fails.
 */
public class HonorPushClient {
    /** Error code given to callbacks: the push service is not available here. */
    private static final int ERROR_NOT_SUPPORTED = 8002008;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInit) {
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(ERROR_NOT_SUPPORTED, "Honor push not available");
        }
    }
}
