package cn.jiguang.verifysdk.core.auth.carrier.ct.util;

import android.content.Context;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's NetworkRequester: no carrier sign-in here: every request answers "not available". It never obtains a cellular network: request() answers onError.
 */
public class NetworkRequester {
    /** Code given to onError: no cellular network can be requested here. */
    private static final int CODE_NOT_AVAILABLE = -10002;

    public static void request(Context context, String url, NetworkCallbacks callbacks) {
        if (callbacks != null) {
            callbacks.onError(CODE_NOT_AVAILABLE, "cellular network not available", null);
        }
    }
}
