package cn.zenbedex.android.core.tuhu.device;

import android.app.ActivityManager;
import android.content.Context;

final class ContextManagerSupplier implements ValueSuppliers.ThrowingSupplier {
    private final ActivityManager activityManager;
    private final Context context;

    private ContextManagerSupplier(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    static ContextManagerSupplier of(Context context, ActivityManager activityManager) {
        return new ContextManagerSupplier(context, activityManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getMemoryInfo(this.context, this.activityManager);
    }
}
