/*
 * Wraps a PackageManager lookup behind InvokeHandler, so invoke returns the PackageInfo with
 * signatures for the package name cached by SignatureIdProvider.
 */
package com.telriren.android.query;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoInvoker implements InvokeHandler {

    public final Context context;

    public PackageInfoInvoker(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo3() {
        try {
            // Any exception, such as an unknown package, yields null.
            return context.getPackageManager().getPackageInfo(SignatureIdProvider.getCachedPackageName(), PackageManager.GET_SIGNATURES);
        } catch (Exception ignore) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo3();
    }
}
