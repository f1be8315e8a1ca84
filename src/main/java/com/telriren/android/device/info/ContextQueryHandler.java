/*
 * Wraps a Context in an Invocable, so that each later execute() call runs InfoBridge.queryContext
 * on it and returns that result unchanged.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ContextQueryHandler implements Invocable {

    private Context context;

    private ContextQueryHandler(Context context) {
        this.context = context;
    }

    public static ContextQueryHandler create(Context context) {
        return new ContextQueryHandler(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.queryContext(context);
    }
}
