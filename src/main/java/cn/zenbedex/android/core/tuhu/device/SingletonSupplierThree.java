/*
 * Shared single instance whose get() returns DeviceInfoCollector.getSystemInfo(), with no context
 * or state of its own.
 */
package cn.zenbedex.android.core.tuhu.device;

final class SingletonSupplierThree implements Collector.ThrowingSupplier {
    private static SingletonSupplierThree INSTANCE = new SingletonSupplierThree();

    static SingletonSupplierThree getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSystemInfo();
    }
}
