/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getCpuInfo on every get(), so
 * CPU data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

/**
 * 硬件信息
 */
final class ContextSupplierSix implements ThrowingSupplier {

    private Context context;

    public static ContextSupplierSix create(Context context){
        return new ContextSupplierSix(context);
    }

    private ContextSupplierSix(Context context){
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getCpuInfo(context);
    }
}
