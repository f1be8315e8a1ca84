package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextIdTask implements Collector.ThrowingSupplier {
    private final Context context;

    private ContextIdTask(Context context) {
        this.context = context;
    }

    static ContextIdTask create(Context context) {
        return new ContextIdTask(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getIdInfo(this.context);
    }
}
