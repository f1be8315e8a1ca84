package app.netmonitor;

/**
 * Result of requesting the reference page alongside a probe: its url, how long the request took
 * (delayMs, reported as duration), the HTTP status code (0 when no response came) and whether it
 * counts as a valid HTTP success.
 */
public final class RefPageInfo {

    public final String url;
    public final long delayMs;
    public final long duration;
    public final int statusCode;
    public final boolean valid;

    public RefPageInfo(String url, long delayMs, int statusCode, boolean valid) {
        this.url = url;
        this.delayMs = delayMs;
        this.duration = delayMs;
        this.statusCode = statusCode;
        this.valid = valid;
    }

    /**
     * A reference request is OK only when a response arrived and its status is 2xx.
     */
    public static boolean isHttpOk(int statusCode, boolean success) {
        return success && statusCode >= 200 && statusCode < 300;
    }
}
