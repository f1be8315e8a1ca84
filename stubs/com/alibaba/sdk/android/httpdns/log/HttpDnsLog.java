package com.alibaba.sdk.android.httpdns.log;

import android.util.Log;

/**
 * Stand-in for Aliyun HTTPDNS SDK's HttpDnsLog: no HTTPDNS service here: lookups resolve nothing and callers fall back to system DNS. Log lines go to android.util.Log once enabled, and to the ILogger that is set.
 */
public class HttpDnsLog {
    private static final String TAG = "HttpDnsLog";
    private static boolean enabled;
    private static ILogger logger;

    public static void enable(boolean enable) {
        enabled = enable;
    }

    public static void setLogger(ILogger iLogger) {
        logger = iLogger;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
        if (logger != null) {
            logger.log(msg);
        }
    }

    public static void w(String msg) {
        if (enabled) {
            Log.w(TAG, msg);
        }
        if (logger != null) {
            logger.log(msg);
        }
    }
}
