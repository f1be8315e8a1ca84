package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextTask implements Collector.ThrowingSupplier {
    private final Context context;

    private ContextTask(Context context) {
        this.context = context;
    }

    static ContextTask create(Context context) {
        return new ContextTask(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getInstance(this.context);
    }
}
