package com.telriren.android.shell.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {

    public final Context context;
    public final String packageName;

    public PackageInfoHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public PackageInfo getPackageInfo8() {
        try {

            PackageInfo info = this.context.getPackageManager().getPackageInfo(this.packageName, 64);
            return info;
        } catch (Exception e) {
            // ignore.
        }
        return null;
    }

    @Override
    public Object invoke() {
        Object packageInfo = getPackageInfo8();
        return packageInfo;
    }
}
