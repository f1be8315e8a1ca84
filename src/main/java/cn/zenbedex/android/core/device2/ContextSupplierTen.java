/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getTimeInfo on every get(), so
 * time data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextSupplierTen implements ThrowingSupplier {
    private final Context context;

    static ContextSupplierTen create(Context context) {
        return new ContextSupplierTen(context);
    }

    private ContextSupplierTen(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getTimeInfo(context);
    }
}
