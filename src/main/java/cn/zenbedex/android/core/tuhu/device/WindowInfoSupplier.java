package cn.zenbedex.android.core.tuhu.device;

final class WindowInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private static WindowInfoSupplier instance;

    static {
        instance = new WindowInfoSupplier();
    }

    static WindowInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getWindowInfo();
    }
}
