/*
 * Looks up the PackageInfo of the app that owns the held Context and exposes it through the
 * InvokeHandler invoke method.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoProbe implements InvokeHandler {
    public final Context context;

    public PackageInfoProbe(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo() {
        try {
            Context ctx = this.context;
            PackageManager pm = ctx.getPackageManager();
            // Flags of 0 request only the basic record; any exception, such as the package not
            // being found, yields null, so callers must check for null.
            return pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }
}
