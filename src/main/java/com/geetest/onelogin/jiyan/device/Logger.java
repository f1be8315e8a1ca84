package com.geetest.onelogin.jiyan.device;

import android.util.Log;

/**
 * Debug log of the one-key login flow: the calls carry no message, so it records where it was called from.
 */
final class Logger {
    private static final String TAG = "OneLogin";

    private Logger() {
    }

    static void debug() {
        if (!Log.isLoggable(TAG, Log.DEBUG)) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            Log.d(TAG, stack[1].getClassName() + "." + stack[1].getMethodName() + ":" + stack[1].getLineNumber());
        }
    }
}
