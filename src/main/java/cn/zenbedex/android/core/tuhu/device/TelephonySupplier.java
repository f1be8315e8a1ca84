package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

/**
 * Stores a Context at creation and, on each get call, returns whatever
 * DeviceInfoCollector.getSubscriberInfo yields for it, so the lookup runs afresh every time.
 */
final class TelephonySupplier implements Collector.ThrowingSupplier {
    private Context context;

    private TelephonySupplier(Context context) {
        this.context = context;
    }

    public static TelephonySupplier create(Context context) {
        return new TelephonySupplier(context);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getSubscriberInfo(this.context);
    }
}
