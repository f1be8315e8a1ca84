package cn.DorteMex.util;

import android.util.Log;

/**
 * Second app log helper (its own tag); each method writes to logcat at the level its name gives.
 */
public class LogUtil2 {

    public static final String TAG = "TUHU2";

    private LogUtil2() {
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debugWithThrowable(String msg, Throwable throwable) {
        Log.d(TAG, String.valueOf(msg), throwable);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void infoWithThrowable(String msg, Throwable throwable) {
        Log.i(TAG, String.valueOf(msg), throwable);
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
