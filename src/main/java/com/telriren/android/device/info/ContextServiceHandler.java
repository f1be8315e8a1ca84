/*
 * Defers InfoBridge.queryContextService on a captured Context: create stores the Context once, and
 * each execute() call runs the query again and returns whatever it yields.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ContextServiceHandler implements Invocable {

    private final Context context;

    private ContextServiceHandler(Context context) {
        this.context = context;
    }

    public static ContextServiceHandler create(Context context) {
        return new ContextServiceHandler(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.queryContextService(context);
    }
}
