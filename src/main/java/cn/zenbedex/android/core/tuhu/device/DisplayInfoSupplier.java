package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class DisplayInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private final Context context;

    private DisplayInfoSupplier(Context context) {
        this.context = context;
    }

    static DisplayInfoSupplier of(Context context) {
        return new DisplayInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getDisplayInfo(this.context);
    }
}
