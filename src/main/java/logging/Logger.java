package logging;

import android.util.Log;

import java.util.logging.Level;

/**
 * A log sink with levels (see {@code app.log.android.AndroidLogger}), plus static shortcuts that
 * write to the Android log under the tag "Logger" or the tag given.
 */
public interface Logger {

    String TAG = "Logger";

    void log(Level level, String msg);

    void logWithStackTrace(Level level, String message, Throwable throwable);

    static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
