/*
 * Invocable task holding a Context; each execute call forwards it to InfoBridge.queryContext and
 * returns that value as-is, so nothing is cached here.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ContextProbe implements Invocable {
    private Context context;

    private ContextProbe(Context context) {
        this.context = context;
    }

    public static ContextProbe of(Context context) {
        return new ContextProbe(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.queryContext(this.context);
    }
}
