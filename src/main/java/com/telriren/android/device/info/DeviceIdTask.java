package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class DeviceIdTask implements Invocable {

    private final Context appContext;

    private DeviceIdTask(Context appContext) {
        this.appContext = appContext;
    }

    public static DeviceIdTask create(Context context) {
        return new DeviceIdTask(context);
    }

    @Override
    public Object execute() {
        return InfoBridge.readDeviceId(appContext);
    }
}
