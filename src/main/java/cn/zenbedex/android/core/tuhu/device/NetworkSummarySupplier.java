package cn.zenbedex.android.core.tuhu.device;

final class NetworkSummarySupplier implements ValueSuppliers.ThrowingSupplier {
    private static NetworkSummarySupplier instance;

    static {
        instance = new NetworkSummarySupplier();
    }

    static NetworkSummarySupplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getNetworkSummary();
    }
}
