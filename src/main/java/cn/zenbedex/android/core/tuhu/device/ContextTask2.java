package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextTask2 implements Collector.ThrowingSupplier {
    private final Context context;

    private ContextTask2(Context context) {
        this.context = context;
    }

    static ContextTask2 create(Context context) {
        return new ContextTask2(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getManufacturer(this.context);
    }
}
