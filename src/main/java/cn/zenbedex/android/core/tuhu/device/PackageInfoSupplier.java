/*
 * Stores a Context at creation and, on each get call, returns whatever
 * DeviceInfoCollector.getPackageInfo yields for it, so the lookup runs afresh every time.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class PackageInfoSupplier implements Collector.ThrowingSupplier {
    private Context context;

    private PackageInfoSupplier(Context context) {
        this.context = context;
    }

    public static PackageInfoSupplier create(Context context) {
        return new PackageInfoSupplier(context);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getPackageInfo(this.context);
    }
}
