package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

class ReportRunnable implements Runnable {
    final SettingsStore manager;
    final Context context;

    ReportRunnable(SettingsStore manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            SettingsStore.writeValue(context, manager.cachedValue);
        } catch (Exception e) {
        }
    }
}
