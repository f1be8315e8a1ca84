/*
 * Holds a Context from create() and hands it to DeviceInfoCollector.getMemoryInfo on every get(),
 * so memory data is read only when the supplier is invoked.
 */
package cn.zenbedex.android.core.device2;

import android.content.Context;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

/**
 * 内存信息
 */
final class ContextSupplierThree implements ThrowingSupplier{

    private Context context;

    public static ContextSupplierThree create(Context context) {
        return new ContextSupplierThree(context);
    }

    private ContextSupplierThree(Context context){
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getMemoryInfo(context);
    }
}
