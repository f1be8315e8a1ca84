/*
 * Defines log level numbers and a tag. Calling any output method has no effect, so the only cost
 * is whatever the caller spends building the message.
 */
package app.support;

/**
 * 日志工具类，各输出方法均为空实现
 */
public class LogUtils2 {

    public static final int LEVEL_VERBOSE = 0; // 详细信息
    public static final int LEVEL_DEBUG = 1;  // 调试
    public static final int LEVEL_INFO = 2; // 运行信息
    public static final int LEVEL_WARN = 3; // 警告（不影响使用，但需要注意）
    public static final int LEVEL_ERROR = 4; // 错误
    /**
     * Shares the value 4 with LEVEL_ERROR, so the two levels cannot be told apart by number.
     */
    public static final int LEVEL_FATAL = 4; // 强制

    /**
     * 日志TAG标识符
     */
    public static final String TAG = "TUHU";

    public static void logVerbose(String logInfo) {
    }

    public static void logVerboseThrowable(String logInfo, Throwable tr) {
    }

    public static void logDebug(String logInfo) {
    }

    public static void logDebugThrowable(String logInfo, Throwable tr) {
    }

    public static void logInfo(String logInfo) {
    }

    public static void logInfoThrowable(String logInfo, Throwable tr) {
    }

    public static void logWarn(String logInfo) {
    }

    public static void logWarnThrowable(String logInfo, Throwable tr) {
    }
}
