/*
 * Listens for the message-box change local broadcast and, on each one, has the home title view
 * call getMessageNum. The receiver is registered in the constructor, and unregister() removes it.
 */
package cn.DorteMex.Activity.home.business.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Activity.home.view.HomeTitleView;

/**
 * @description 用来接收消息盒子变更广播
 */
public class MessageReceiver {
    public static final String ACTION_MESSAGE = "cn.dortemex.android.message";

    private Activity activity;

    /**
     * This field is public, so outside code can replace or null it, which is why onReceive checks
     * it first.
     */
    public HomeTitleView homeTitleView;

    public MessageReceiver(Activity activity, HomeTitleView homeTitleView) {
        this.activity = activity;
        this.homeTitleView = homeTitleView;
        // The messageReceiver field is already set here, since field initializers run before the
        // constructor body.
        register();
    }

    private void register() {
        LocalBroadcastManager.getInstance(activity).registerReceiver(messageReceiver, new IntentFilter(ACTION_MESSAGE));
    }

    protected void unregister() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(messageReceiver);
        activity = null;
    }

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (homeTitleView != null) {
                homeTitleView.getMessageNum();
            }
        }
    };
}
