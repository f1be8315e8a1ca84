/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getBuildInfo on every get(),
 * so build data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextSupplierOne implements ThrowingSupplier {
    private final Context context;

    static ContextSupplierOne create(Context context) {
        return new ContextSupplierOne(context);
    }

    private ContextSupplierOne(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBuildInfo(context);
    }
}
