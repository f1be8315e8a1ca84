/*
 * Wraps InfoBridge.queryServiceState as an Invocable with no inputs; getInstance hands out one
 * shared handler, and any Throwable from the query passes to the caller.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class ServiceStateHandler implements Invocable {

    private static ServiceStateHandler INSTANCE = new ServiceStateHandler();

    public ServiceStateHandler() {
    }

    public static ServiceStateHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public Object execute() throws Throwable {
        return InfoBridge.queryServiceState();
    }
}
