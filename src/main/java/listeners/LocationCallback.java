package listeners;

/**
 * Receives the route URLs that the customer-service module hands to the host app.
 */
public interface LocationCallback {

    void onRouteUrl(String url);

    /**
     * KeFuManager.notifyListener passes its text here; it is a route URL.
     */
    default void onResult(String msg) {
        onRouteUrl(msg);
    }
}
