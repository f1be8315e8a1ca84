/*
 * Adapts a java.util.logging style logger interface to android.util.Log, writing each message
 * under one fixed tag at the Android priority derived from its Level. A static check records
 * whether the Android Log class can be loaded, so code on a plain JVM can test
 * isAndroidLogAvailable before relying on this logger.
 */
package app.log.android;

import android.util.Log;

import java.util.logging.Level;

import logging.Logger;

public class AndroidLogger implements Logger {
    public static final boolean ANDROID_LOG_AVAILABLE;

    static {
        boolean android = false;
        try {
            Class.forName("android.util.Log");
            android = true;
        } catch (ClassNotFoundException ignored) {
        }
        ANDROID_LOG_AVAILABLE = android;
    }

    public final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    public static boolean isAndroidLogAvailable() {
        return ANDROID_LOG_AVAILABLE;
    }

    @Override
    public void log(Level level, String msg) {
        // Level.OFF has the highest int value and would otherwise map to ERROR, so it is skipped.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), tag, msg);
        }
    }

    @Override
    public void logWithStackTrace(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            Log.println(
                    toAndroidPriority(level), tag, message + '\n' + Log.getStackTraceString(throwable));
        }
    }

    public final int toAndroidPriority(Level level) {
        // Thresholds use the standard values FINE 500, INFO 800, WARNING 900 and SEVERE 1000; a
        // custom level of 850 becomes INFO, and Level.ALL becomes VERBOSE.
        int levelInt = level.intValue();
        if (levelInt < Level.INFO.intValue()) {
            return levelInt < Level.FINE.intValue()
                    ? Log.VERBOSE : Log.DEBUG;          // FINEST, FINER -> VERBOSE; FINE, CONFIG -> DEBUG
        } else if (levelInt < Level.WARNING.intValue()) {
            return Log.INFO;                            // INFO
        } else if (levelInt < Level.SEVERE.intValue()) {
            return Log.WARN;                            // WARNING
        } else return Log.ERROR;                        // SEVERE and above
    }
}
