/*
 * Defers InfoBridge.fetchBuildInfo behind the Invocable interface; the Context passed to create is
 * held until execute runs and is then handed to the bridge as is.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class BuildInfoSupplier implements Invocable {

    private final Context appContext;

    private BuildInfoSupplier(Context context) {
        this.appContext = context;
    }

    public static BuildInfoSupplier create(Context context) {
        return new BuildInfoSupplier(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchBuildInfo(appContext);
    }
}
