/*
 * Captures a Context and returns InfoBridge.fetchSystemProp for it when executed; execute declares
 * Throwable, so failures from the bridge propagate to the caller rather than being caught here.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class SystemPropSupplier implements Invocable {

    private Context appContext;

    private SystemPropSupplier(Context appContext1) {
        this.appContext = appContext1;
    }

    public static SystemPropSupplier create(Context appContext1) {
        return new SystemPropSupplier(appContext1);
    }

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.fetchSystemProp(this.appContext);
    }
}
