/*
 * Static logging entry points, with a plain and a Throwable-taking method for each level from
 * verbose to warn, plus logError and short aliases.
 */
package com.dortemex.ui.component.util;

/**
 * 日志工具
 */
public class Logger2 {

  /**
   * Level values rise with severity, from verbose at 0 to error at 4.
   */
  public static final int LEVEL_VERBOSE = 0;
  public static final int LEVEL_DEBUG = 1;
  public static final int LEVEL_INFO = 2;
  public static final int LEVEL_WARN = 3;
  public static final int LEVEL_ERROR = 4;
  private static final int DEFAULT_LEVEL = LEVEL_VERBOSE;

  /**
   * The log sink set through UICompSdk.setLogger.
   */
  public static logging.Logger logger;

  public static void logVerbose(String message) {

  }

  public static void logVerboseWithThrowable(String message, Throwable throwable) {

  }

  public static void logDebug(String message) {

  }

  public static void logDebugWithThrowable(String message, Throwable throwable) {

  }

  public static void logInfo(String message) {

  }

  public static void logInfoWithThrowable(String message, Throwable throwable) {

  }

  public static void logWarn(String message) {

  }

  public static void logWarnWithThrowable(String message, Throwable throwable) {

  }

  public static void logError(String message) {

  }

  /**
   * Alias that routes to logDebug.
   */
  public static void debug(String message) {
    logDebug(message);
  }

  /**
   * Both e and error route to logError, so the two names behave the same.
   */
  public static void e(String message) {
    logError(message);
  }

  public static void error(String message) {
    logError(message);
  }
}
