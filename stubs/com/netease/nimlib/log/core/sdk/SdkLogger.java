package com.netease.nimlib.log.core.sdk;

import android.util.Log;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s SdkLogger: no IM service here. Log lines go to android.util.Log.
 */
public class SdkLogger {
    private static final String TAG = "NIM";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
