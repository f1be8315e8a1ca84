/*
 * Exception logging helpers; logException, error and report each delegate to printException.
 */
package com.dortemex.ui.component.util;

import android.text.TextUtils;

/**
 * 日志管理
 */

public class Logger {

  /**
   * Maps null, empty, whitespace-only and any-case "null" strings to "", and returns any other
   * input unchanged.
   */
  public static String filterNullString(String string) {
    if (TextUtils.isEmpty(string) || string.trim().equals("")) {
      return "";
    }
    if ("null".equalsIgnoreCase(string)) {
      return "";
    }
    return string;
  }

  public static void printException(Exception e) throws RuntimeException {

    filterNullString(e.getLocalizedMessage());
    e.getLocalizedMessage();
  }

  public static void logException(Exception e) {
    printException(e);
  }

  public static void error(Exception e) {
    printException(e);
  }

  public static void report(Exception e) {
    printException(e);
  }
}
