package cn.DorteMex.util;

import android.util.Log;

/**
 * App log helper: every method writes to logcat under one tag. The short names (a, b, c, d, e) are
 * the ones the callers use; e logs at error level, the others at debug level. The methods without
 * a message log the calling class and method, as a trace point.
 */
public class LogUtil {

    public static final String TAG = "TUHU";

    private LogUtil() {
    }

    private static String callSite() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // [0] is callSite, [1] the LogUtil method, [2] its caller
        if (stack.length > 2) {
            StackTraceElement caller = stack[2];
            return caller.getClassName() + "." + caller.getMethodName() + "(" + caller.getLineNumber() + ")";
        }
        return "";
    }

    public static void log() {
        Log.d(TAG, callSite());
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void printLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg, Throwable throwable) {
        Log.d(TAG, String.valueOf(msg), throwable);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }

    public static void a() {
        Log.d(TAG, callSite());
    }

    public static void a(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void b(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void c(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d() {
        Log.d(TAG, callSite());
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
