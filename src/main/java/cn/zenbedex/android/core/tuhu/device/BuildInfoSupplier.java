/*
 * Defers a build-information lookup: create stores a Context, and each get call passes it to
 * DeviceInfoCollector.getBuildInfo and returns that result unchanged.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class BuildInfoSupplier implements Collector.ThrowingSupplier {
    private Context context;

    private BuildInfoSupplier(Context context) {
        this.context = context;
    }

    public static BuildInfoSupplier create(Context context) {
        return new BuildInfoSupplier(context);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getBuildInfo(this.context);
    }
}
