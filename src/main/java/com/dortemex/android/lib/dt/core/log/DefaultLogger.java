package com.dortemex.android.lib.dt.core.log;

import android.util.Log;

import xcrash.ILogger;

/**
 * Logger of the monitoring SDK, also handed to xCrash. Verbose, debug and info lines are written
 * only when isDebug is set (from the SDK's init parameters); warnings and errors always.
 */
public class DefaultLogger implements ILogger {

    public static boolean isDebug = false;

    @Override
    public void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.v(tag, String.valueOf(msg), tr);
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg), tr);
        }
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
