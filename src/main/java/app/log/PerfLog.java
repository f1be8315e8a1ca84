/*
 * Static switchable timing helper: every setEnabled call, whether it turns timing on or off,
 * stores the current time as the start, and mark and traceTagged only read the clock while
 * enabled.
 */
package app.log;

public class PerfLog {

    public static final String TAG = "a";

    public static boolean enabled;

    public static long startTimeMillis;

    public static void setEnabled(boolean enabled) {
        PerfLog.enabled = enabled;
        startTimeMillis = System.currentTimeMillis();
    }

    public static void mark(String tag){
        if (enabled) {
            System.currentTimeMillis();
        }
    }

    public static void trace(String tag){
    }

    public static void traceTagged(String tag, String s){
        if(enabled){
            System.currentTimeMillis();
        }
    }

}
