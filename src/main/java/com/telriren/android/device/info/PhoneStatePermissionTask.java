package com.telriren.android.device.info;

import android.content.Context;

import com.telriren.android.async.executor.task.Invocable;

final class PhoneStatePermissionTask implements Invocable {

    private final Context appContext;

    private PhoneStatePermissionTask(Context appContext) {
        this.appContext = appContext;
    }

    public static PhoneStatePermissionTask create(Context context) {
        return new PhoneStatePermissionTask(context);
    }

    @Override
    public Object execute() throws Throwable {
        return isPhoneStateGranted();
    }

    public Boolean isPhoneStateGranted() {
        return InfoBridge.hasPhoneStatePermission(appContext);
    }
}
