/*
 * Shared single instance whose get() returns DeviceInfoCollector.getBuildInfo(), needing no
 * context.
 */
package cn.zenbedex.android.core.tuhu.device;

final class SingletonSupplierOne implements Collector.ThrowingSupplier {
    private static SingletonSupplierOne INSTANCE = new SingletonSupplierOne();

    static SingletonSupplierOne getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBuildInfo();
    }
}
