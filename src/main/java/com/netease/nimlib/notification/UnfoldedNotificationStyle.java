/*
 * Shows each message as its own notification. The count passed to getTitle is stored as an index,
 * and the id is that index plus 2000, so distinct indexes give separate notifications while a
 * repeated index replaces one. Tapping opens the launch component with the newest cached message
 * attached as an extra. Content is the preview text or the hidden-content placeholder, and
 * applyNotification does nothing.
 */
package com.netease.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.message.IMMessage2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 平铺样式
 */
public final class UnfoldedNotificationStyle extends NotificationStyle {

    /**
     * Last index passed to getTitle. getNotificationId, getPendingIntent and cancelAll all read
     * it.
     */
    private int notificationIndex = 0;//通知序号

    public UnfoldedNotificationStyle(Context context) {
        super(context);
    }

    @Override
    public final String getTitle(int notificationIndex, Map<String, IMMessage2> messageCache, String title, boolean titleOnlyShowAppName) {
        // Side effect: stores the index that later determines the notification id.
        this.notificationIndex = notificationIndex;
        return titleOnlyShowAppName ? getAppLabel() : title;
    }

    @Override
    public final int getNotificationId() {
        // 平铺样式的通知 id 从 2000 起
        return notificationIndex + 2000;
    }

    @Override
    public final PendingIntent getPendingIntent(Map<String, IMMessage2> messageCache) {
        Intent intent = new Intent();
        intent.setComponent(NotificationComponents.getLaunchComponent());

        Object recentMessage = null;
        // Only a LinkedHashMap iterates in insertion order, so walking to its end yields the most
        // recently added entry. Other map types attach no extra.
        if (messageCache != null && messageCache instanceof LinkedHashMap) {
            for (Iterator<Map.Entry<String, IMMessage2>> iter = messageCache.entrySet().iterator();
                 iter.hasNext(); ) {
                recentMessage = iter.next();
            }

            if (recentMessage != null) {
                ArrayList<Object> notifyContent = new ArrayList<Object>();
                notifyContent.add(((Map.Entry) recentMessage).getValue());
                intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notifyContent);
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the notification id, so each index gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same index is reused.
        return PendingIntent.getActivity(context, getNotificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public final void cancelAll(NotificationManager notificationManager) {
        // Cancels ids 2000 through 2000 + notificationIndex; an index of 3 cancels 2000 to 2003,
        // and ids above the current index are not touched.
        for (int id = 0; id <= notificationIndex; id++) {
            notificationManager.cancel(NotificationTag.MESSAGE.getTag(), id + 2000);
        }
    }

    @Override
    public final CharSequence buildContent(IMMessage2 message, String fromNickname, Map<String, IMMessage2> messageCache, boolean hideContent) {
        // fromNickname is the resolved display name, and it becomes the title argument inside the
        // preview text.
        return hideContent ? NimCore.getStrings().status_bar_hidden_message_content : buildPreviewText(message, fromNickname);
    }

    @Override
    public final void applyNotification(Notification notification, int notifyCount) {
    }
}
