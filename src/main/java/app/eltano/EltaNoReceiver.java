/*
 * Listens on the app-local LocalBroadcastManager for the change-default-car action and passes each
 * received intent to the BlackVipPresenter's updatePriviRa. Construction registers the receiver
 * immediately, so the object is live as soon as it exists. The callback can be swapped later, and
 * unregister detaches the receiver and then drops the held activity.
 */
package app.eltano;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Activity.home.view.BlackVipPresenter;

public class EltaNoReceiver {
    public static final String CHANGE_DEFAULT_CAR_ACTION = "cn.tuHu.android.ChangeDefaultCar";
    public Activity activity;
    public BlackVipPresenter callback;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null callback turns broadcasts into no-ops without unregistering, so
            // setCallback(null) mutes delivery while the registration stays in place.
            if (callback != null) {
                callback.updatePriviRa(intent);
            }
        }
    };

    public EltaNoReceiver(Activity activity, BlackVipPresenter callback) {
        this.activity = activity;
        this.callback = callback;
        register();
    }

    public final void register() {
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter(CHANGE_DEFAULT_CAR_ACTION));
    }

    public void setCallback(BlackVipPresenter callback) {
        this.callback = callback;
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        activity = null;
    }
}
