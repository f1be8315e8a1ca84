/*
 * Wraps a package-manager lookup as an InvokeHandler. invoke returns the PackageInfo for the name
 * cached by ServiceIdProbe, or null when the lookup throws.
 */
package com.telriren.android.query;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {

    public final Context context;

    public PackageInfoHandler(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo2() {
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, so signing data is included.
            return context.getPackageManager().getPackageInfo(ServiceIdProbe.getCachedPackageName(), 64);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public Object invoke() {
        return getPackageInfo2();
    }
}
