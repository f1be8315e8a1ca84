package receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.eltano.EltaNoReceiver;
import cn.DorteMex.Activity.home.view.BlackVipPresenter;

/**
 * Hands the default-car change broadcast to the page, which refreshes its cars. Unlike
 * EltaNoReceiver it registers only when register is called, so a page can create it as a field.
 */
public class CarChangeBroadcast {

    private final Activity activity;
    private final BlackVipPresenter callback;
    private Context context;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback != null) {
                callback.updatePriviRa(intent);
            }
        }
    };

    public CarChangeBroadcast(Activity activity, BlackVipPresenter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void register(Context context) {
        this.context = context;
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(EltaNoReceiver.CHANGE_DEFAULT_CAR_ACTION));
    }

    public void unregister() {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            context = null;
        }
    }
}
