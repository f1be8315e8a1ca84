package com.tencent.liteav.basic.log;

import android.util.Log;

/**
 * Stand-in for Tencent LiteAV SDK's TXCLog: no video engine here. Log lines go to android.util.Log.
 */
public class TXCLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
