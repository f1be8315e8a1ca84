/*
 * Subclasses the vivo SDK receiver for pass-through messages and notification clicks. Both
 * overrides first delegate to the base class and then read the message payload. The regId callback
 * has no body, so registration is handled by the listener in ViVoPushClient.register instead.
 */
package push.vivo;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class ViVoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    private static final String TAG = "ViVoPushMessageReceiverImpl";

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
        String s = unvarnishedMessage.getMessage();
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        super.onNotificationMessageClicked(context, upsNotificationMessage);
        String s = upsNotificationMessage.toString();
    }
}
