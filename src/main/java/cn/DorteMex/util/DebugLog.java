package cn.DorteMex.util;

import android.util.Log;

/**
 * 调试日志，写入 logcat，标签与 LogUtil 相同
 */
public class DebugLog {

    private static final String TAG = LogUtil.TAG;

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }
}
