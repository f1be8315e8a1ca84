/*
 * One shared instance, created at class load, whose get() calls DeviceInfoCollector.getAudioInfo
 * and may throw.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class NoArgSupplierSeven implements ThrowingSupplier {
    private static NoArgSupplierSeven INSTANCE = new NoArgSupplierSeven();

    static NoArgSupplierSeven getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getAudioInfo();
    }
}
