package cn.zenbedex.android.core.tuhu.device;

final class SettingsInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private static SettingsInfoSupplier instance;

    static {
        instance = new SettingsInfoSupplier();
    }

    static SettingsInfoSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSettingsInfo();
    }
}
