/*
 * Stores a Context at creation and, on each get call, returns whatever
 * DeviceInfoCollector.getSdkVersion yields for it, so the lookup runs afresh every time.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class SdkVersionSupplier implements Collector.ThrowingSupplier {
    private Context context;

    private SdkVersionSupplier(Context context) {
        this.context = context;
    }

    public static SdkVersionSupplier create(Context context) {
        return new SdkVersionSupplier(context);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getSdkVersion(this.context);
    }
}
