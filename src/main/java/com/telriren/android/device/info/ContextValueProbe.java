/*
 * Invocable task built through the of factory around a final Context; execute returns whatever
 * InfoBridge.queryContextValue yields for it, with no caching or error handling.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ContextValueProbe implements Invocable {
    private final Context context;

    private ContextValueProbe(Context context) {
        this.context = context;
    }

    public static ContextValueProbe of(Context context) {
        return new ContextValueProbe(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.queryContextValue(this.context);
    }
}
