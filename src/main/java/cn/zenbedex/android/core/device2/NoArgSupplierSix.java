/*
 * One shared instance, created at class load, whose get() calls the no-argument overload of
 * DeviceInfoCollector.getMemoryInfo.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NoArgSupplierSix implements ThrowingSupplier {
    private static NoArgSupplierSix INSTANCE = new NoArgSupplierSix();

    static NoArgSupplierSix getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getMemoryInfo();
    }
}
