/*
 * Helpers for error reporting. valueOrEmpty normalises a message string, and logException, log,
 * logError and report all forward to handleException.
 */
package app.imageutil;

import android.text.TextUtils;

/**
 * 错误日志
 *
 */
public class ErrorLogger {

  public static String valueOrEmpty(String info) {
    // Empty strings, whitespace-only strings and the literal "null" in any case all map to "", so
    // "  " and "NULL" both give "".
    if (TextUtils.isEmpty(info) || info.trim().equals("")
        || "null".equalsIgnoreCase(info)) {
      return "";
    } else {
      return info;
    }
  }

  public static void handleException(Exception exception) throws RuntimeException {
    // Reads the exception's localized message, once normalised and once raw; a null exception
    // throws NullPointerException here.
    String title = valueOrEmpty(exception.getLocalizedMessage());
    String content = exception.getLocalizedMessage();
  }

  public static void logException(Exception exception) {
    handleException(exception);
  }

  public static void log(Exception exception) {
    handleException(exception);
  }

  public static void logError(Exception exception) {
    handleException(exception);
  }

  public static void report(Exception exception) {
    handleException(exception);
  }
}
