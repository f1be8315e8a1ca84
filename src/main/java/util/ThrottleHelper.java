package util;

import android.os.SystemClock;

/**
 * Guards against calls that come too close together.
 */
public class ThrottleHelper {
    private static long lastTime;

    /**
     * True when the previous call was less than intervalMs ago; every call records its time.
     */
    public static synchronized boolean isTooFrequent(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean tooFrequent = lastTime != 0 && now - lastTime < intervalMs;
        lastTime = now;
        return tooFrequent;
    }
}
