/*
 * Exception-text helpers; validOrEmpty returns its input unless it is null, empty, whitespace-only
 * or "null" in any case, all of which become "".
 */
package app.sign;

import android.text.TextUtils;

public class ErrorLogger {

    public static void describeException(Exception e) throws RuntimeException {
        validOrEmpty(e.getLocalizedMessage()); // 外层异常
        if (e.getCause() != null) {
            e.getCause().toString(); // 底层异常
        }
    }

    // 判断字符串是否有意义
    public static String validOrEmpty(String value) {
        return (!TextUtils.isEmpty(value) && !value.trim().equals("") && !"null".equalsIgnoreCase(value))
                ? value : "";
    }
}
