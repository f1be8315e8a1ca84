package com.dramerio.play.support;

import android.util.Log;

/**
 * Log of the camera player and live modules. The forms with a flag log only when the flag is on.
 */
public class L {
    private static final String DEFAULT_TAG = "dramerio";

    /** Switch of the detailed trace lines (off unless turned on). */
    public static boolean MiniLog = false;

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, boolean enabled) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void v(String tag, String msg, boolean enabled) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, boolean enabled) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, boolean enabled) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
