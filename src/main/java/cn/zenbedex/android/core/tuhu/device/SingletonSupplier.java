package cn.zenbedex.android.core.tuhu.device;

/**
 * Holds no state, so one shared instance from getInstance serves all callers; get returns
 * DeviceInfoCollector.getRootStatus, evaluated anew on each call.
 */
final class SingletonSupplier implements Collector.ThrowingSupplier {
    private static SingletonSupplier INSTANCE = new SingletonSupplier();

    static SingletonSupplier getInstance() {
        return INSTANCE;
    }

    @Override // cn.zenbedex.android.core.tuhu.device.Collector.ThrowingSupplier
    public Object get() {
        return DeviceInfoCollector.getRootStatus();
    }
}
