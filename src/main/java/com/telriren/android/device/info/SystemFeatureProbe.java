/*
 * Invocable task holding a final Context; execute forwards it to InfoBridge.querySystemFeature and
 * returns the result, with instances made only through the of factory.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class SystemFeatureProbe implements Invocable {
    private final Context context;

    private SystemFeatureProbe(Context context) {
        this.context = context;
    }

    public static SystemFeatureProbe of(Context context) {
        return new SystemFeatureProbe(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.querySystemFeature(this.context);
    }
}
