package listeners;

/**
 * Opens a page URL that a customer-service message links to.
 */
public interface SessionCallback {

    void onSession(String pageUrl);

    /**
     * Called by KeFuManager for a clicked URL; the same as onSession.
     */
    default void onUrl(String url) {
        onSession(url);
    }
}
