package com.android.tuhukefu.callback;

/**
 * Gets the total unread count of the customer-service sessions.
 */
public interface UnreadCountCallback {

    void onUnreadCount(int unreadCount);
}
