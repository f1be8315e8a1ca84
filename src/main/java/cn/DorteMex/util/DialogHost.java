/*
 * Defines five log levels from VERBOSE 0 to ERROR 4 and fixes a threshold once, when the class
 * loads: ERROR when AppContextHolder.isDebug() is false, VERBOSE otherwise. There are methods for
 * verbose, debug, info and warn messages, each with a variant that takes a Throwable, and each
 * reads that threshold.
 */
package cn.DorteMex.util;

import app.core.support.AppContextHolder;

public class DialogHost {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG   = 1;
    public static final int LEVEL_INFO    = 2;
    public static final int LEVEL_WARN    = 3;
    public static final int LEVEL_ERROR   = 4;

    private static final int debugLevel =
            !AppContextHolder.isDebug() ? LEVEL_ERROR : LEVEL_VERBOSE;

    public static void verbose(String message) {
        int level = debugLevel;
    }

    public static void verboseWithThrowable(String message, Throwable e) {
        int level = debugLevel;
    }

    public static void debug(String message) {
        int level = debugLevel;
    }

    public static void debugWithThrowable(String message, Throwable e) {
        int level = debugLevel;
    }

    public static void info(String message) {
        int level = debugLevel;
    }

    public static void infoWithThrowable(String message, Throwable e) {
        int level = debugLevel;
    }

    public static void warn(String message) {
        int level = debugLevel;
    }

    public static void warnWithThrowable(String message, Throwable e) {
        int level = debugLevel;
    }

}
