package cn.zenbedex.android.core.tuhu.device;

import android.app.ActivityManager;
import android.content.Context;

final class ActivityManagerTask implements Collector.ThrowingSupplier {
    private final Context context;
    private final ActivityManager activityManager;

    private ActivityManagerTask(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    static ActivityManagerTask create(Context context, ActivityManager activityManager) {
        return new ActivityManagerTask(context, activityManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getMemoryInfo(this.context, this.activityManager);
    }
}
