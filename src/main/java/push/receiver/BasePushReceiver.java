/*
 * Routes push broadcasts by intent action to the matching PushReceiver2 callback, which subclasses
 * implement. The payload is read with PushBroadcastHelper.getPushData and cast to PushCommand for
 * command results and to PushMessage for the other three actions.
 */
package push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.push3.PushReceiver2;

import push.entity.PushCommand;
import push.entity.PushMessage;

import app.push.broadcast.PushBroadcastHelper;

public abstract class BasePushReceiver extends BroadcastReceiver implements PushReceiver2 {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no action or an unlisted action is ignored. A payload of the wrong type
        // for its action makes the cast throw ClassCastException.
        final String action = intent.getAction();
        if ("cn.dortemex.push.ACTION_RECEIVE_COMMAND_RESULT".equals(action)) {
            onCommandResult(context, (PushCommand) PushBroadcastHelper.getPushData(intent));
        } else if ("cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION".equals(action)) {
            onNotificationReceived(context, (PushMessage) PushBroadcastHelper.getPushData(intent));
        } else if ("cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION_CLICK".equals(action)) {
            onNotificationClicked(context, (PushMessage) PushBroadcastHelper.getPushData(intent));
        } else if ("cn.dortemex.push.ACTION_RECEIVE_MESSAGE".equals(action)) {
            onMessageReceived(context, (PushMessage) PushBroadcastHelper.getPushData(intent));
        }
    }
}
