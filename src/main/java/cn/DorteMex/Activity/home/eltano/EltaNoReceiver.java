/*
 * Listens on the app-local broadcast channel for the default-car-changed action and hands each
 * matching Intent to the current HomeViewCallback.
 */
package cn.DorteMex.Activity.home.eltano;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.DorteMex.Activity.home.view.HomeViewCallback;

public class EltaNoReceiver {
    public static final String ACTION_CHANGE_DEFAULT_CAR = "cn.tuHu.android.ChangeDefaultCar";
    private Activity activity;
    private HomeViewCallback listener;
    /**
     * Reads listener when a broadcast arrives, so setListener takes effect on the next broadcast
     * and a null listener drops it.
     */
    private BroadcastReceiver carReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onDefaultCarChanged(intent);
            }
        }
    };

    public EltaNoReceiver(Activity activity, HomeViewCallback callback) {
        this.activity = activity;
        this.listener = callback;
        // Registration happens in the constructor, so each instance must later call
        // unregisterReceiver to stop deliveries.
        this.registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_CHANGE_DEFAULT_CAR);
        LocalBroadcastManager.getInstance(activity).registerReceiver(carReceiver, filter);
    }

    public void setListener(HomeViewCallback callback) {
        listener = callback;
    }

    protected void unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(carReceiver);
        activity = null;
    }
}
