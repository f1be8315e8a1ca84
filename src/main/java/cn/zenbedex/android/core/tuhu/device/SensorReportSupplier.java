package cn.zenbedex.android.core.tuhu.device;

final class SensorReportSupplier implements ValueSuppliers.ThrowingSupplier {
    private static SensorReportSupplier instance;

    static {
        instance = new SensorReportSupplier();
    }

    static SensorReportSupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorReport();
    }
}
