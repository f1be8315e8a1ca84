/*
 * Holds a Context from create and, each time execute() runs, passes it to
 * InfoBridge.queryContextState, handing that result back to the Invocable caller.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ContextStateHandler implements Invocable {

    private final Context context;

    private ContextStateHandler(Context context) {
        this.context = context;
    }

    public static ContextStateHandler create(Context context) {
        return new ContextStateHandler(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.queryContextState(context);
    }
}
