package cn.DorteMex.util.logger;

import android.util.Log;

/**
 * 业务日志：固定标签输出到 logcat；带参数时按 String.format 组装消息
 */
public class AppLogger {

    private static final String TAG = "TuhuApp";

    private AppLogger() {
    }

    public static void log(String msg, Object... args) {
        Log.d(TAG, Logger.format(msg, args));
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, Logger.format(msg, args));
    }

    public static void b(String msg) {
        Log.d(TAG, Logger.format(msg));
    }

    public static void info(String msg, Object... args) {
        Log.i(TAG, Logger.format(msg, args));
    }

    public static void error(String msg, Object... args) {
        Log.e(TAG, Logger.format(msg, args));
    }
}
