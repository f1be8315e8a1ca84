package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class PhoneCountHandler implements ValueHandler.Supplier {
    public final TelephonyManager telephonyManager;

    public PhoneCountHandler(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return telephonyManager.getPhoneCount();
    }
}
