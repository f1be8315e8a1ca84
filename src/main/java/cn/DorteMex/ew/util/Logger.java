/*
 * A logging facade whose level constants and tag are defined but whose methods all have empty
 * bodies. Callers still build their message arguments, but nothing is written anywhere.
 */
package cn.DorteMex.ew.util;

public class Logger {

  public static final String TAG = "TUHU";

  /**
   * Levels rise from 0 (verbose) to 4 (error). LEVEL_LIMIT is set to the highest level, but no
   * method reads it.
   */
  public static final int LEVEL_VERBOSE = 0;

  public static final int LEVEL_DEBUG = 1;

  public static final int LEVEL_INFO = 2;

  public static final int LEVEL_WARN = 3;

  public static final int LEVEL_ERROR = 4;

  /** Setting this to your debug level */
  private static final int LEVEL_LIMIT = LEVEL_ERROR;

  public static void verbose(String message) {
  }

  public static void verbose(String message, Throwable t) {
  }

  public static void debug(String message) {
  }

  public static void debug(String message, Throwable t) {
  }

  public static void info(String message) {
  }

  public static void info(String message, Throwable t) {
  }

  public static void warn(String message) {
  }

  public static void warn(String message, Throwable t) {
  }

    public Logger() {
    }
}
