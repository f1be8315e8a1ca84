/*
 * InvokeHandler whose invoke looks up the PackageInfo for the context's own package. It returns
 * that object, or null when the lookup throws.
 */
package com.telriren.android.async;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.telriren.android.shell.inter.InvokeHandler;

/**
 * PackageInfo 获取处理器
 */
class PackageInfoHandler implements InvokeHandler {
    public final DeviceIdLoader loader;
    public final Context context;

    public PackageInfoHandler(DeviceIdLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    public PackageInfo getPackageInfo() {
        try {
            // Flags 0 ask PackageManager for the basic package fields only, without activities,
            // permissions or signatures.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Any exception becomes null, including NameNotFoundException or a
            // NullPointerException from a null context, so callers of invoke must handle a null
            // result.
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }
}
