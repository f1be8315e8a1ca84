package cn.dortemex.util;

import android.util.Log;

/**
 * Log日志工具类: writes the message to the system log under one app tag; a null message is logged
 * as "null".
 */
public final class LogUtil {

    public static final String TAG = "APPLOG";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(msg);
    }
}
