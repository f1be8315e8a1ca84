package app.util2;

/**
 * Time checks of the chat list: whether two messages are close enough in time to share one
 * timestamp.
 */
public final class TimeProximityUtils {

    private static final long THIRTY_SECONDS = 30 * 1000L;

    private TimeProximityUtils() {
    }

    /** True when the two times (milliseconds) are less than thirty seconds apart. */
    public static boolean isWithinThirtySeconds(long time1, long time2) {
        return Math.abs(time1 - time2) < THIRTY_SECONDS;
    }
}
