/*
 * Captures a Context at creation and, when the Invocable is executed, returns whatever
 * InfoBridge.fetchConfigInfo produces for it, so the call can be queued instead of made inline.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ConfigInfoSupplier implements Invocable {

    private final Context appContext;

    private ConfigInfoSupplier(Context appContext1) {
        this.appContext = appContext1;
    }

    public static ConfigInfoSupplier create(Context appContext1) {
        return new ConfigInfoSupplier(appContext1);
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchConfigInfo(this.appContext);
    }
}
