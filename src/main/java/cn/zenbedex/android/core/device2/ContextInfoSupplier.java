/*
 * Holds one Context so that context-derived details can be fetched later through the
 * ThrowingSupplier interface. Each get call passes that stored context to
 * DeviceInfoCollector.getContextInfo.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class ContextInfoSupplier implements ThrowingSupplier {
    private Context context;

    private ContextInfoSupplier(Context context) {
        this.context = context;
    }

    public static ContextInfoSupplier create(Context context) {
        return new ContextInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getContextInfo(this.context);
    }
}
