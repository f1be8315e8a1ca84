package com.alibaba.sdk.android.httpdns.log;

import android.util.Log;

/**
 * Stand-in for Aliyun HTTPDNS SDK's HttpDnsLog: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. Log lines go to android.util.Log.
 */
public class HttpDnsLog {
    private static final String TAG = "HttpDnsLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
