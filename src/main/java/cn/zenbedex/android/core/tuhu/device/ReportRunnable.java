package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;

class ReportRunnable implements Runnable {
    final ReportManager manager;
    final Context context;

    ReportRunnable(ReportManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            ReportManager.writeValue(context, manager.cachedValue);
        } catch (Exception e) {
        }
    }
}
