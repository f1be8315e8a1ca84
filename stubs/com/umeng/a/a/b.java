package com.umeng.a.a;

import android.util.Log;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s b: no sharing service here: share requests do nothing and report failure. The Umeng log helper, named as the project names it; lines go to android.util.Log.
 */
public class b {
    /** Error log line. */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
