package com.telriren.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {
    public final Context context;

    public PackageInfoHandler(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo5() {
        try {
            return context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    @Override
    public Object invoke() {
        return getPackageInfo5();
    }
}
