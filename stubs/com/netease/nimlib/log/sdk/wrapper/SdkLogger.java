package com.netease.nimlib.log.sdk.wrapper;

import android.util.Log;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s SdkLogger: no IM service here. Log lines go to android.util.Log.
 */
public class SdkLogger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
