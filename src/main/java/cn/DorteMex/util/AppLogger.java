package cn.DorteMex.util;

/**
 * 调试日志，写入 logcat，见 LogUtil
 */
public class AppLogger {

    public static void log(String msg) {
        LogUtil.log(msg);
    }

    public static void debug(String msg) {
        LogUtil.debug(msg);
    }
}
