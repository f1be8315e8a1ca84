/*
 * Defines a shared tag prefix, five numeric log levels ordered from verbose (0) to error (4), and
 * a pair of logging methods for each of four levels.
 */
package cn.dortemex.baseutility.util;

/**
 * Log日志工具类
 */
public class LogUtil {
    public static final String TAG_PREFIX = "APPLOG";
    // 五种日志级别
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    // 当前日志级别
    private static final int currentLevel = LEVEL_ERROR;

    /**
     * Each level has two overloads, and the second one takes a Throwable alongside the message.
     */
    public static void logInfo(String msg) {
    }

    public static void logInfo(String msg, Throwable tr) {
    }

    public static void logDebug(String msg) {
    }

    public static void logDebug(String msg, Throwable tr) {
    }

    public static void logWarn(String msg) {
    }

    public static void logWarn(String msg, Throwable tr) {
    }

    public static void logError(String msg) {
    }

    public static void logError(String msg, Throwable tr) {
    }

}
