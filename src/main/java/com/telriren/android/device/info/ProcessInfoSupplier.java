/*
 * Stores a Context at creation and defers InfoBridge.fetchProcessInfo for it until the Invocable
 * is executed, so the lookup runs on whatever thread executes the task.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ProcessInfoSupplier implements Invocable {

    private Context appContext;

    private ProcessInfoSupplier(Context appContext1) {
        this.appContext = appContext1;
    }

    public static ProcessInfoSupplier create(Context appContext1) {
        return new ProcessInfoSupplier(appContext1);
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchProcessInfo(this.appContext);
    }
}
