/*
 * Moves push events through an in-process LocalBroadcastManager to one PushReceiver held in static
 * fields. registerPushReceiver creates both lazily and subscribes the receiver to four push
 * actions. sendPushBroadcast registers first if either field is null, then puts a Parcelable under
 * PUSH_DATA_KEY and broadcasts it, and getPushData reads that payload back on the receiving side.
 */
package app.push.broadcast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Receiver.PushReceiver;

public class PushBroadcastHelper {

    public static LocalBroadcastManager localBroadcastManager;
    public static PushReceiver pushReceiver;

    /**
     * Extra key written by sendPushBroadcast and read by getPushData; the payload only comes back
     * if both sides use this same key.
     */
    public static final String PUSH_DATA_KEY = "tuhu_push_data";

    /**
     * 在Application调用一次用来注册本地广播
     */
    public static void registerPushReceiver(Context context) {
        if (null == pushReceiver) {
            pushReceiver = new PushReceiver();
        }
        if (null == localBroadcastManager) {
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.dortemex.push.ACTION_RECEIVE_COMMAND_RESULT");
        intentFilter.addAction("cn.dortemex.push.ACTION_RECEIVE_MESSAGE");
        intentFilter.addAction("cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION");
        intentFilter.addAction("cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION_CLICK");

        localBroadcastManager.registerReceiver(pushReceiver, intentFilter);
    }

    public static <T extends Parcelable> T getPushData(Intent intent) {
        // Returns null when the intent has no extra under the key. T is inferred at the call site,
        // so a payload of a different type fails with ClassCastException where the result is
        // assigned.
        return intent.getParcelableExtra(PUSH_DATA_KEY);
    }

    public static void sendPushBroadcast(Context context, String action, Parcelable data) {
        if (null == pushReceiver || null == localBroadcastManager) {
            registerPushReceiver(context.getApplicationContext());
        }

        Intent intent = new Intent(action);
        intent.putExtra(PUSH_DATA_KEY, data);

        Intent implicit = new Intent(intent);
        ComponentName component = new ComponentName(context.getPackageName(), PushReceiver.class.getName());
        implicit.setComponent(component);

        // LocalBroadcastManager delivers only inside this process and only to receivers whose
        // filter matches the action, so an action outside the four registered ones reaches no
        // PushReceiver.
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 在UI退出时注销，可不注销
     */
    public static void unregisterPushReceiver() {
        // Skips the call when registration never happened. The receiver is cleared, so a later
        // send registers again.
        if (null != localBroadcastManager && null != pushReceiver) {
            localBroadcastManager.unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
    }


}
