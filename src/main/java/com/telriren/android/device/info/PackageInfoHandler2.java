/*
 * Looks up the PackageInfo for the given package name with no extra flags when invoked; any
 * exception, such as the package not being installed, is swallowed and null is returned instead.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoHandler2 implements InvokeHandler {
    public final Context context;
    public final String packageName;

    public PackageInfoHandler2(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Object invoke() {
        return getPackageInfo6();
    }

    public PackageInfo getPackageInfo6() {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (Exception ignore) {

        }
        return packageInfo;
    }
}
