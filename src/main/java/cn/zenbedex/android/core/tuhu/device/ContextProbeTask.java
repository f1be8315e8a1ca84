package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextProbeTask implements Collector.ThrowingSupplier {
    private final Context context;

    private ContextProbeTask(Context context) {
        this.context = context;
    }

    static ContextProbeTask create(Context context) {
        return new ContextProbeTask(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getProbeInfo(this.context);
    }
}
