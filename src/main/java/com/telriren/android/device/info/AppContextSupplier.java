/*
 * Wraps a Context in an Invocable so that the lookup done by InfoBridge.fetchAppContext can run
 * later, for example on an executor, with the context captured at creation.
 */
package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class AppContextSupplier implements Invocable {

    private final Context appContext;

    private AppContextSupplier(Context context) {
        this.appContext = context;
    }

    public static AppContextSupplier create(Context context) {
        return new AppContextSupplier(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchAppContext(appContext);
    }
}
