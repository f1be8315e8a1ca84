/*
 * Callbacks for incoming push events: received messages, shown notifications, notification clicks
 * and command results, each given a context.
 */
package app.push3;

import android.content.Context;

import push.entity.PushCommand;
import push.entity.PushMessage;

public interface PushReceiver2 {

    void onMessageReceived(Context context, PushMessage message);

    void onNotificationReceived(Context context, PushMessage message);

    void onNotificationClicked(Context context, PushMessage message);

    void onCommandResult(Context context, PushCommand command);
}
