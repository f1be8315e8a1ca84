/*
 * Fetches PackageInfo for the named package with PackageManager.GET_SIGNATURES, so the result
 * carries its signing certificates; callers must handle null, which is returned whenever the
 * lookup throws.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageSignatureHandler implements InvokeHandler {
    public final Context context;
    public final String packageName;

    public PackageSignatureHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Object invoke() {
        return getSignatureInfo();
    }

    public PackageInfo getSignatureInfo() {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception ignore) {

        }
        return packageInfo;
    }
}
