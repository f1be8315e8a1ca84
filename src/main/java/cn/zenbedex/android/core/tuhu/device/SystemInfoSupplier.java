package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class SystemInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private final Context context;

    private SystemInfoSupplier(Context context) {
        this.context = context;
    }

    static SystemInfoSupplier of(Context context) {
        return new SystemInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSystemInfo(this.context);
    }
}
