package cn.zenbedex.android.core.tuhu.device;

final class DefaultValueSupplier implements ThrowingSupplier {
    private static DefaultValueSupplier INSTANCE = new DefaultValueSupplier();
    static DefaultValueSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getReportBytes();
    }
}
