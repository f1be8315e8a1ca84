/*
 * Sends messages to android.util.Log under one fixed tag, filtered by comparing a constant
 * threshold with each method's level. With the threshold at the error level, only the error
 * methods pass the check; verbose, debug, info and warn calls do nothing. The short-named methods
 * at the end forward to the level methods, so the same filter applies to them.
 */
package cn.dortemex.util;

import android.util.Log;

public class Logger {

    public static final String TAG = "TUHU";
    /**
     * Threshold: a method logs only when this value is at most its own level. Changing it here
     * switches logging levels for every caller at once.
     */
    public static final int LEVEL_DEFAULT = 4;
    /**
     * Levels rise from verbose at 0 to error at 4, which matches the less-or-equal comparison in
     * each method.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    public static void logVerbose(String log) {
        if (LEVEL_DEFAULT <= LEVEL_VERBOSE) {
            Log.v(TAG, log);
        }
    }

    public static void logVerboseWithThrowable(String log, Throwable throwable) {
        if (LEVEL_DEFAULT <= LEVEL_VERBOSE) {
            Log.v(TAG, log, throwable);
        }
    }

    public static void logDebug(String log) {
        if (LEVEL_DEFAULT <= LEVEL_DEBUG) {
            Log.d(TAG, log);
        }
    }

    public static void logDebugWithThrowable(String log, Throwable throwable) {
        if (LEVEL_DEFAULT <= LEVEL_DEBUG) {
            Log.d(TAG, log, throwable);
        }
    }

    public static void logInfo(String log) {
        if (LEVEL_DEFAULT <= LEVEL_INFO) {
            Log.i(TAG, log);
        }
    }

    public static void logInfoWithThrowable(String log, Throwable throwable) {
        if (LEVEL_DEFAULT <= LEVEL_INFO) {
            Log.i(TAG, log, throwable);
        }
    }

    public static void logWarn(String log) {
        if (LEVEL_DEFAULT <= LEVEL_WARN) {
            Log.w(TAG, log);
        }
    }

    public static void logWarnWithThrowable(String log, Throwable throwable) {
        if (LEVEL_DEFAULT <= LEVEL_WARN) {
            Log.w(TAG, log, throwable);
        }
    }

    public static void logError(String log) {
        if (LEVEL_DEFAULT <= LEVEL_ERROR) {
            Log.e(TAG, log);
        }
    }

    public static void logErrorWithThrowable(String log, Throwable throwable) {
        if (LEVEL_DEFAULT <= LEVEL_ERROR) {
            Log.e(TAG, log, throwable);
        }
    }

    /**
     * Short names used by callers: log and debug log at debug level, e and error at error level.
     */
    public static void log(String log) {
        logDebug(log);
    }

    /**
     * Same as log: forwards to logDebug, so it is silent under the current threshold.
     */
    public static void debug(String log) {
        logDebug(log);
    }

    public static void info(String log) {
        logInfo(log);
    }

    public static void e(String log) {
        logError(log);
    }

    public static void error(String log) {
        logError(log);
    }

    /**
     * Keeps the throwable so that Log.e prints its stack trace along with the message.
     */
    public static void error(String log, Throwable throwable) {
        logErrorWithThrowable(log, throwable);
    }
}
