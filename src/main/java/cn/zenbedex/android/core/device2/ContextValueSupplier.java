/*
 * Holds a Context fixed at create so that DeviceInfoCollector.collectContextData can run later
 * through ThrowingSupplier; each get call repeats the collection with that same context.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextValueSupplier implements ThrowingSupplier {

    private Context context;

    private ContextValueSupplier(Context context) {
        this.context = context;
    }

    public static ContextValueSupplier create(Context context) {
        return new ContextValueSupplier(context);
    }

    @Override
    public Object get() {
        Object data = DeviceInfoCollector.collectContextData(context);
        return data;
    }
}
