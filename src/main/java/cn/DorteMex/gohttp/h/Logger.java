package cn.dortemex.gohttp.h;

import android.util.Log;

/**
 * Log output of GoHttp; long messages are split so that logcat keeps all of them.
 */
public final class Logger {

    private static final int MAX_LENGTH = 3000;
    public static boolean enabled = true;

    private Logger() {
    }

    public static void log(String tag, String msg) {
        if (!enabled || msg == null) {
            return;
        }
        int start = 0;
        while (start < msg.length()) {
            int end = Math.min(msg.length(), start + MAX_LENGTH);
            Log.d(tag, msg.substring(start, end));
            start = end;
        }
        if (msg.length() == 0) {
            Log.d(tag, msg);
        }
    }
}
