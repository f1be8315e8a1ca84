/*
 * Stores a Context at creation and, on each get call, returns what DeviceInfoCollector.getOsName
 * produces for that Context.
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextSupplier implements Collector.ThrowingSupplier {
    private Context context;

    private ContextSupplier(Context context) {
        this.context = context;
    }

    public static ContextSupplier create(Context context) {
        return new ContextSupplier(context);
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getOsName(this.context);
    }
}
