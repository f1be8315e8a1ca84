/*
 * Defers InfoBridge.fetchContextFlag for a stored Context behind the Invocable interface; the
 * field is set only in the private constructor, which is reached through create.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class ContextFlagSupplier implements Invocable {

    private Context appContext;

    private ContextFlagSupplier(Context appContext1) {
        this.appContext = appContext1;
    }

    public static ContextFlagSupplier create(Context appContext1) {
        return new ContextFlagSupplier(appContext1);
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchContextFlag(appContext);
    }
}
