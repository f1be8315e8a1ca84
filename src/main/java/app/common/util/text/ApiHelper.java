package app.common.util.text;

import cn.DorteMex.util.LogUtil2;

/**
 * Text helpers for log messages.
 */
public class ApiHelper {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends the exception's message to the prefix and logs the result as an error.
     */
    public static void handleException(Exception e, StringBuilder prefix) {
        LogUtil2.error(prefix.append(e.getMessage()).toString());
    }
}
