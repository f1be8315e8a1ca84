package cn.zenbedex.android.core.tuhu.device;

final class DeviceIdSupplier implements ValueSuppliers.ThrowingSupplier {
    private static DeviceIdSupplier instance;

    static {
        instance = new DeviceIdSupplier();
    }

    static DeviceIdSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getDeviceId();
    }
}
