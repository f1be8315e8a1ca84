/*
 * Receives each notification the system posts and checks whether it comes from the
 * cn.DorteMex.android package and carries a non-null Notification.
 */
package cn.DorteMex.Receiver;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * OverrideAbstract silences the lint check for callbacks not overridden here, and TargetApi(18)
 * matches the API level that introduced NotificationListenerService.
 */
@SuppressLint("OverrideAbstract")
@TargetApi(18)
public class TuHuNotificationListenerService extends NotificationListenerService {

    /**
     * 收到一条通知时的回调
     *
     * @param sbn 当前通知
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // 自家通知暂不做处理
        if ("cn.DorteMex.android".equals(sbn.getPackageName()) && sbn.getNotification() != null) {
        }
    }
}
