/*
 * Calls InfoBridge.queryServiceStatus when executed and returns its result; here execute()
 * declares no Throwable, and getInstance shares a single handler.
 */
package com.telriren.android.device.info;

import com.telriren.android.async.executor.task.Invocable;

final class ServiceStatusHandler implements Invocable {

    private static ServiceStatusHandler INSTANCE = new ServiceStatusHandler();

    public ServiceStatusHandler() {
    }

    public static ServiceStatusHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public Object execute() {
        return InfoBridge.queryServiceStatus();
    }
}
