/*
 * One shared instance, created at class load, whose get() calls the no-argument overload of
 * DeviceInfoCollector.getSystemInfo.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NoArgSupplierTwo implements ThrowingSupplier {
    private static NoArgSupplierTwo INSTANCE = new NoArgSupplierTwo();

    static NoArgSupplierTwo getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSystemInfo();
    }
}
