/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getLocaleInfo on every get(),
 * so locale data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextSupplierEleven implements ThrowingSupplier {
    private final Context context;

    static ContextSupplierEleven create(Context context) {
        return new ContextSupplierEleven(context);
    }

    private ContextSupplierEleven(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getLocaleInfo(context);
    }
}
