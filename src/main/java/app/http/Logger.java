package app.http;

/**
 * 日志记录接口。
 */
public interface Logger {

    /**
     * 记录调试日志。
     * @param name    日志名称。
     * @param content 日志内容。
     */
    void logDebug(String name, String content);

    /**
     * 记录错误日志。
     * @param name  日志名称。
     * @param error 错误内容。
     */
    void logError(String name, Throwable error);

    /**
     * 记录当前调用栈。
     * @param name 日志名称。
     * @param st   调用帧列表。
     */
    void logStackTrace(String name, StackTraceElement[] st);

    /**
     * 打印日志分隔线。
     * @param name 日志名称。
     */
    void logSection(String name);

    /**
     * 记录键值日志。
     * @param name  日志名称。
     * @param key   键描述。
     * @param value 值描述。
     */
    void logWithTag(String name, String key, String value);

    /**
     * 仅包含日志内容的日志。
     * @param name  日志名称。
     * @param value 日志内容。
     */
    void logLine(String name, String value);

}
