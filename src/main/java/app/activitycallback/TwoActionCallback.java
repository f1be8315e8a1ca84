/*
 * Callback with one method for each outcome, accept or reject.
 */
package app.activitycallback;

public interface TwoActionCallback {
    void onAccept();

    void onReject();
}
