package com.tencent.imsdk.log;

import android.util.Log;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s QLog: no IM service here: calls answer "not available" through their callbacks. Log lines go to android.util.Log.
 */
public class QLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
