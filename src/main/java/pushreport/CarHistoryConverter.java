package pushreport;

import android.content.Context;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.push.PushUtil;

import push.entity.PushMessage;

/**
 * What the push receiver does with each push: a message may carry a cache clear level, a shown
 * notification is logged and announced to the open pages, a click is reported as a push open.
 */
public class CarHistoryConverter {

    /**
     * A pass-through message: saves the cache clear level it carries, if any.
     */
    public static void handleMessage(Context context, PushMessage message) {
        PushUtil.clearCache(context, message);
    }

    /**
     * A notification was shown: logged as a notification event.
     */
    public static void handleNotification(Context context, PushMessage message) {
        PushUtil.logNotification(context, message);
    }

    /**
     * Tells the open pages (local broadcast) about the push, so they can show its title and text.
     */
    public static void reportNotification(Context context, PushMessage message, Boolean isMessage) {
        PushUtil.sendNotificationBroadcast(context, message, isMessage);
    }

    /**
     * The user opened the notification: reported as a push open of the given channel, with the
     * open's identifier (as PushReportTask does).
     */
    public static void handleClick(Context context, PushMessage message, String pushChannel, String clickInstanceId) {
        EventTracker.getInstance().trackPushOpen(message, pushChannel, clickInstanceId);
    }
}
