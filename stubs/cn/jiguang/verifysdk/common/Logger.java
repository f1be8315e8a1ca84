package cn.jiguang.verifysdk.common;

import android.util.Log;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's Logger: no carrier sign-in here: every request answers "not available". Log lines go to android.util.Log.
 */
public class Logger {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
