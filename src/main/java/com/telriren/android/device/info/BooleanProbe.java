/*
 * Wraps a Context as an Invocable task whose execute call returns the Boolean from
 * InfoBridge.queryBoolean, so the query can run wherever the task is scheduled.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class BooleanProbe implements Invocable {
    private Context context;

    private BooleanProbe(Context context) {
        this.context = context;
    }

    public static BooleanProbe of(Context context) {
        return new BooleanProbe(context);
    }

    @Override
    public Object execute() throws Throwable {
        return getBooleanValue();
    }

    public Boolean getBooleanValue() {
        return InfoBridge.queryBoolean(this.context);
    }
}
