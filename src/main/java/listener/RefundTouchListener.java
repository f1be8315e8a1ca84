package listener;

/**
 * Callbacks of the refund amount wrapper: touches it intercepts, and tips about an invalid amount.
 */
public interface RefundTouchListener {

    void onInterceptTouch(boolean isInterceptTouchEvent);

    void showTip(String tip);
}
