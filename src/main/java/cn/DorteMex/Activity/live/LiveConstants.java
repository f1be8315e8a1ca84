package cn.DorteMex.Activity.live;

/**
 * Process-wide live state shared by the live players, the IM manager and the reply list: IM
 * login/connection flags, the auto-retry switch, and the figures sent with the playback
 * performance reports.
 */
public final class LiveConstants {

    private LiveConstants() {
    }

    /** Set by ImManager when the IM login succeeds, cleared on logout or failure. */
    public static volatile boolean imLoggedIn;

    /** Follows the IM connection events. */
    public static volatile boolean imConnected;

    /** When on, the reply list retries by itself. */
    public static volatile boolean isAutoRetryEnabled;

    /** Reference time (ms) the playback reports measure their elapsed time from. */
    public static volatile long lastHeartbeatTime;

    /** Width of the current video, sent with the stream-start report. */
    public static volatile int videoWidth;

    /** Running count of play-begin events, sent with each start report. */
    public static volatile int frameRate;
}
