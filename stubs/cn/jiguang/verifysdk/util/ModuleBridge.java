package cn.jiguang.verifysdk.util;

import android.util.Log;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's ModuleBridge: no carrier sign-in here: every request answers "not available". The SDK log bridge: lines go to android.util.Log.
 */
public class ModuleBridge {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void wtf(String tag, String msg) {
        Log.e(tag, msg);
    }
}
