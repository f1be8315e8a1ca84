package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class SimOperatorSupplier implements ValueHandler.Supplier {
    public final TelephonyManager telephonyManager;

    public SimOperatorSupplier(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return getSimOperatorName();
    }

    public String getSimOperatorName() {
        return this.telephonyManager.getSimOperatorName();
    }

}
