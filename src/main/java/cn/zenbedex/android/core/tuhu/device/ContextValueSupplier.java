package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class ContextValueSupplier implements ThrowingSupplier {
    private final Context context;
    private ContextValueSupplier(Context context) {
        this.context = context;
    }

    static ContextValueSupplier create(Context context) {
        return new ContextValueSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getContextInfo(context);
    }
}
