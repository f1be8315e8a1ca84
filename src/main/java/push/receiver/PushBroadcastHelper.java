/*
 * Routes push events in-process through LocalBroadcastManager to one shared PushReceiver. register
 * creates both statics on demand and subscribes the receiver to four push actions. send stores a
 * Parcelable under one extra key and broadcasts it. getParcelData reads that payload back.
 */
package push.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import cn.DorteMex.Receiver.PushReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 推送消息分发管理器
 */

public class PushBroadcastHelper {

    /**
     * send and getParcelData must use the same key.
     */
    private static final String EXTRA_DATA_KEY = "tuhu_push_data";

    /**
     * Static, so shared across callers until the process ends.
     */
    private static LocalBroadcastManager broadcastManager;
    private static PushReceiver receiver;

    public static void register(final Context context) {

        if (receiver == null) {
            receiver = new PushReceiver();
        }

        if (broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(context);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.dortemex.push.ACTION_RECEIVE_COMMAND_RESULT");
        filter.addAction("cn.dortemex.push.ACTION_RECEIVE_MESSAGE");
        filter.addAction("cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION");
        filter.addAction("cn.dortemex.push.ACTION_RECEIVE_NOTIFICATION_CLICK");

        // Matching broadcasts sent through this manager reach the receiver.
        broadcastManager.registerReceiver(receiver, filter);

    }

    /**
     * T comes from the caller's assignment.
     */
    public static <T extends Parcelable> T getParcelData(Intent intent) {
        return intent.getParcelableExtra(EXTRA_DATA_KEY);
    }

    public static void send(final Context context, String action, Parcelable data) {
        // This lets send work without a prior register call.
        if (receiver == null || broadcastManager == null) {
            register(context.getApplicationContext());
        }

        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA_KEY, data);
        Intent localIntent = new Intent(intent);
        localIntent.setComponent(new ComponentName(context.getPackageName(), PushReceiver.class.getName()));
        broadcastManager.sendBroadcast(intent);

    }

    public static void unregister() {
        // Does nothing if register never ran.
        if (broadcastManager != null && receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

}
