package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

final class AppInfoSupplier implements ValueSuppliers.ThrowingSupplier {
    private Context context;

    private AppInfoSupplier(Context context) {
        this.context = context;
    }

    public static AppInfoSupplier of(Context context) {
        return new AppInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getAppInfo(this.context);
    }
}
