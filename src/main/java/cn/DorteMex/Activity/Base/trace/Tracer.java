/*
 * Holds a static enabled flag, and setEnabled also resets the start timestamp. The log methods do
 * nothing while disabled. While enabled, logEnd and logEvent only read the current time.
 */
package cn.DorteMex.Activity.Base.trace;

public class Tracer {

    private static final String TAG = "a";
    private static boolean enabled;
    private static long startTime;

    public static void setEnabled(boolean enabled) {
        Tracer.enabled = enabled;
        Tracer.startTime = System.currentTimeMillis();
    }

    public static void logStart(String object) {
        if (enabled) {
        }
    }

    public static void logEnd(String object) {
        if (enabled) {
            long millis = System.currentTimeMillis();
        }
    }

    public static void logEvent(String object, String detail) {
        if (enabled) {
            long millis = System.currentTimeMillis();
        }
    }

}
