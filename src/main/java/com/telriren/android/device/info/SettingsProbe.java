/*
 * Invocable task around a Context; execute forwards it to InfoBridge.querySettings and returns
 * that result, leaving timing and threading to whatever runs the task.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class SettingsProbe implements Invocable {
    private Context context;

    private SettingsProbe(Context context) {
        this.context = context;
    }

    public static SettingsProbe of(Context context) {
        return new SettingsProbe(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.querySettings(this.context);
    }
}
