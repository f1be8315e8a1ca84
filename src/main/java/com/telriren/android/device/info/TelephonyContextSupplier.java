/*
 * Pairs a Context with a TelephonyManager so that InfoBridge.fetchTelephonyContext can be run
 * later as an Invocable. Both references are fixed at creation in final fields and passed to the
 * bridge in that order, context first.
 */
package com.telriren.android.device.info;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.telriren.android.async.executor.task.Invocable;

final class TelephonyContextSupplier implements Invocable {

    private final TelephonyManager telephonyManager;
    private final Context appContext;

    private TelephonyContextSupplier(Context appContext1, TelephonyManager tm1) {
        this.appContext = appContext1;
        this.telephonyManager = tm1;
    }

    public static TelephonyContextSupplier create(Context appContext1, TelephonyManager tm1) {
        return new TelephonyContextSupplier(appContext1, tm1);
    }

    @Override
    public Object execute() {
        return InfoBridge.fetchTelephonyContext(this.appContext, this.telephonyManager);
    }
}
