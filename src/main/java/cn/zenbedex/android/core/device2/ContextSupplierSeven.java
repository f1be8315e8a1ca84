/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getStorageInfo on every get(),
 * so storage data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextSupplierSeven implements ThrowingSupplier {
    private final Context context;

    public static ContextSupplierSeven create(Context context) {
        return new ContextSupplierSeven(context);
    }

    private ContextSupplierSeven(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getStorageInfo(context);
    }
}
