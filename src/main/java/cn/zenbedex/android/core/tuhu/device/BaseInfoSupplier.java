package cn.zenbedex.android.core.tuhu.device;

final class BaseInfoSupplier implements Collector.ThrowingSupplier {
    private static BaseInfoSupplier INSTANCE = new BaseInfoSupplier();

    static Collector.ThrowingSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getBaseInfo();
    }
}
