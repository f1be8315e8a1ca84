package cn.zenbedex.android.core.tuhu.device;

import cn.zenbedex.android.core.tuhu.report.ReportManager;

final class ProviderTask implements Collector.ThrowingSupplier {
    private ReportManager reportManager;

    private ProviderTask(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public static ProviderTask create(ReportManager reportManager) {
        return new ProviderTask(reportManager);
    }

    @Override
    public Object get() throws Throwable {
            return DeviceInfoCollector.getCollectorName(reportManager);
    }
}
