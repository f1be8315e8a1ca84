package com.tencent.rtmp.sharp.jni;

import android.util.Log;

/**
 * Stand-in for Tencent LiteAV player SDK's QLog: no video engine here: players play nothing and the video view stays empty. Log lines go to android.util.Log.
 */
public class QLog {
    public static void d(String tag, int level, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, int level, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, int level, String msg) {
        Log.w(tag, msg);
    }
}
