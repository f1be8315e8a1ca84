package cn.zenbedex.android.core.tuhu.device;

final class HardwareInfoSupplier implements Collector.ThrowingSupplier {
    private static HardwareInfoSupplier INSTANCE = new HardwareInfoSupplier();

    static HardwareInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getHardwareInfo();
    }
}
