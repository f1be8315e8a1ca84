package listeners;

import android.content.Context;

/**
 * Opens a video or other route URL from a customer-service message in the host app.
 */
public interface VideoCallback {

    void onVideo(Context context, String uri);

    /**
     * Called by KeFuManager.routeUrl; the same as onVideo.
     */
    default void onRoute(Context context, String url) {
        onVideo(context, url);
    }
}
