package cn.DorteMex.prefetch;

/**
 * Decides, once the record of a prefetch is built, whether the request is dropped.
 */
public class RecordSkipChecker {

    /**
     * A record that could not be built (no body hash) is skipped, and so is a route the
     * prefetch hook ({@link PrefetchGate}) blocks.
     */
    public static boolean shouldSkip(String router, PrefetchRecord record) {
        if (record == null || record.getBodyHash() == null) {
            PrefetchLogger.log("skip " + router + ": no record");
            return true;
        }
        PrefetchGate gate = PreRequestLoader.getInstance().getHookListener();
        if (gate != null && gate.isBlocked(router)) {
            PrefetchLogger.log("skip " + router + ": blocked");
            return true;
        }
        return false;
    }
}
