package cn.com.chinatelecom.account.api;

/**
 * Stand-in for China Telecom one-tap login SDK's TraceLogger: no carrier sign-in here: every request answers "not available".
 */
public interface TraceLogger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg, Throwable throwable);
}
