/*
 * Listens for the default-car-change local broadcast and passes each received intent to the
 * current UpdateCarIF. The receiver is registered in the constructor, and unregister() removes it.
 */
package cn.DorteMex.Activity.home.business.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Activity.home.view.UpdateCarIF;

/**
 * @description 用来接收车型变更广播
 */
public class CarUpdateBroadcastReceiver {
    public static final String ACTION_CHANGE_DEFAULT_CAR = "cn.tuHu.android.ChangeDefaultCar";

    private Activity activity;

    private UpdateCarIF updateCarIF;

    public CarUpdateBroadcastReceiver(Activity activity, UpdateCarIF updateCarIF) {
        this.activity = activity;
        this.updateCarIF = updateCarIF;
        // This works because field initializers, including changeCarReceiver below, run before the
        // constructor body, so the receiver handed to registerReceiver is already set.
        register();
    }

    private void register() {
        LocalBroadcastManager.getInstance(activity).registerReceiver(changeCarReceiver, new IntentFilter(ACTION_CHANGE_DEFAULT_CAR));
    }

    public void setUpdateCarIF(UpdateCarIF updateCarIF) {
        this.updateCarIF = updateCarIF;
    }

    protected void unregister() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(changeCarReceiver);
        // Clearing the activity releases the reference once the receiver is detached.
        activity = null;
    }

    private BroadcastReceiver changeCarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null callback, which setUpdateCarIF can install, makes each broadcast a no-op.
            if (updateCarIF != null) {
                updateCarIF.updatePriviRa(intent);
            }
        }
    };
}
