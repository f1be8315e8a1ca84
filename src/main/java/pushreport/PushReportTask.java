package pushreport;

import android.content.Context;

import pushstore.PushManager2;

import cn.DorteMex.ui.EventTracker;

import push.entity.PushMessage;

/**
 * Reports that the user opened a push notification, through the app's tracker ("pushOpen", the
 * event the tracker's push-open helper sends). The open's identifier goes out as clickInstanceId.
 */
public class PushReportTask {

    /**
     * pushToken is the token of the channel that delivered the message; the pushOpen event carries
     * the channel name, not the token, so it is not sent.
     */
    public static void post(Context context, PushMessage message, String pushToken, String clickInstanceId) {
        EventTracker.getInstance().trackPushOpen(message, PushManager2.getPushChannel(), clickInstanceId);
    }
}
