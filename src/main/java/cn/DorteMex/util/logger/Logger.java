package cn.DorteMex.util.logger;

import android.util.Log;

/**
 * 应用日志：按 init 设定的标签输出到 logcat；带参数时按 String.format 组装消息
 */
public class Logger {

    private static String tag = "TUHU";
    private static final LogConfig config = new LogConfig();

    private Logger() {
    }

    /**
     * Sets the tag and returns the settings, so the level and method count can be chained on.
     */
    public static LogConfig init(String logTag) {
        tag = logTag;
        return config;
    }

    /**
     * Same as init: sets the tag and returns the settings to fill in.
     */
    public static LogConfig config(String logTag) {
        return init(logTag);
    }

    static boolean enabled() {
        return config.logLevel != LogLevel.NONE;
    }

    public static void debug(String msg, Object... args) {
        if (enabled()) Log.d(tag, format(msg, args));
    }

    public static void log(String msg, Object... args) {
        if (enabled()) Log.d(tag, format(msg, args));
    }

    public static void info(String msg, Object... args) {
        if (enabled()) Log.i(tag, format(msg, args));
    }

    public static void error(String msg, Object... args) {
        if (enabled()) Log.e(tag, format(msg, args));
    }

    static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (java.util.IllegalFormatException e) {
            return msg;
        }
    }
}
