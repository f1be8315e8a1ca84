package cn.DorteMex.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

import cn.DorteMex.event.NetStatusEvent;
import cn.DorteMex.eventdomain.NetEvent;

/**
 * 监听网络连接变化，以粘性事件发出 NetStatusEvent 与 NetEvent；
 * 网络类型 0 为无网络，1 为 WiFi，2 为移动网络
 */
public class NetReceiver extends BroadcastReceiver {

    private static final int TYPE_NONE = 0;
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_MOBILE = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int type = TYPE_NONE;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            type = info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
        }
        boolean connected = type != TYPE_NONE;
        EventBus.getDefault().postSticky(new NetStatusEvent(connected, type));
        EventBus.getDefault().postSticky(new NetEvent(type, connected));
    }
}
