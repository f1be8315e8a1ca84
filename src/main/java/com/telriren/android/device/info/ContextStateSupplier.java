/*
 * Holds a Context and, on execute, returns InfoBridge.fetchContextState for it; execute declares
 * Throwable, so anything the bridge throws propagates to whoever calls execute.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ContextStateSupplier implements Invocable {

    private Context appContext;

    private ContextStateSupplier(Context appContext1) {
        this.appContext = appContext1;
    }

    public static ContextStateSupplier create(Context appContext1) {
        return new ContextStateSupplier(appContext1);
    }

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.fetchContextState(this.appContext);
    }
}
