/*
 * Exposes DeviceInfoCollector.collectInfo through one shared ThrowingSupplier instance, letting
 * any Throwable from the collector propagate from get.
 */
package cn.zenbedex.android.core.device2;

import cn.zenbedex.android.core.deviceid.supplier.ThrowingSupplier;

final class InfoValueSupplier implements ThrowingSupplier {
    private static InfoValueSupplier instance = new InfoValueSupplier();


    static InfoValueSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.collectInfo();
    }
}
