/*
 * Runs InfoBridge.fetchContextLong for the Context given to create. execute and readLong return
 * the same value, and readLong keeps the Long type for callers that hold this class directly.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ContextLongSupplier implements Invocable {

    private final Context appContext;

    private ContextLongSupplier(Context context) {
        this.appContext = context;
    }

    public static ContextLongSupplier create(Context context) {
        return new ContextLongSupplier(context);
    }

    @Override
    public Object execute() throws Throwable {
        return readLong();
    }

    public Long readLong() {
        return InfoBridge.fetchContextLong(this.appContext);
    }
}
