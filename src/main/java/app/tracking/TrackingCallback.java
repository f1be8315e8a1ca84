/*
 * Callback carrying a message with success and failure counts.
 */
package app.tracking;

/**
 * 消息回调
 */
public interface TrackingCallback {
    void onTrack(String message, int success, int failed);
}
