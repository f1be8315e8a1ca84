package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextSettingsTask implements Collector.ThrowingSupplier {
    private final Context appContext;

    private ContextSettingsTask(Context appContext) {
        this.appContext = appContext;
    }

    static ContextSettingsTask create(Context appContext) {
        return new ContextSettingsTask(appContext);
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getSettingsInfo(this.appContext);
    }
}
