package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class BatteryInfoSupplier implements Collector.ThrowingSupplier {
    private Context context;

    private BatteryInfoSupplier(Context context) {
        this.context = context;
    }

    public static BatteryInfoSupplier of(Context context) {
        return new BatteryInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBatteryInfo(context);
    }
}
