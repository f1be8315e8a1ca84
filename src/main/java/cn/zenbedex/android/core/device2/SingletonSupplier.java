/*
 * Shared, stateless ThrowingSupplier that is created eagerly when the class loads. Its get calls
 * DeviceInfoCollector.collectDeviceIds and lets any Throwable propagate to the caller.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class SingletonSupplier implements ThrowingSupplier {
    private static SingletonSupplier instance = new SingletonSupplier();

    static SingletonSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.collectDeviceIds();
    }
}
