/*
 * Static logging methods for five levels whose empty bodies discard their arguments; enabled is a
 * public flag none of these methods read.
 */
package app.util6;

/**
 * Logging hooks; all output is disabled.
 */
public class Logger {
    public static boolean enabled;

    static public void logDebug(String tag, String msg) {
    }

    static public void logInfo(String tag, String msg) {
    }

    static public void logWarn(String tag, String msg) {
    }

    static public void logError(String tag, String msg) {
    }

    static public void logVerbose(String tag, String msg) {
    }
}
