package cn.zenbedex.android.core.tuhu.device;

final class DeviceInfoSupplier implements ThrowingSupplier {
    private static DeviceInfoSupplier INSTANCE = new DeviceInfoSupplier();

    static DeviceInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.collectReport();
    }
}
