package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiInfoSupplier implements Collector.ThrowingSupplier {
    private final Context context;
    private final WifiManager wifiManager;

    private WifiInfoSupplier(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    static WifiInfoSupplier of(Context context, WifiManager wifiManager) {
        return new WifiInfoSupplier(context, wifiManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getWifiInfo(context, wifiManager);
    }
}
