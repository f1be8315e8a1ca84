package cn.DorteMex.util;

/**
 * The page event tracker under the name the pages call: the same instance as TuHuLog, so every
 * event goes through TuHuLog.
 */
public final class TrackerManager {

    private TrackerManager() {
    }

    public static TuHuLog getInstance() {
        return TuHuLog.getInstance();
    }
}
