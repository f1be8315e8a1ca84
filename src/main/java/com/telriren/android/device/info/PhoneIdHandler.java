package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

/**
 * Supplies the device id (IMEI) of the default slot through ValueHandler's Supplier contract.
 */
class PhoneIdHandler implements ValueHandler.Supplier {

    public final TelephonyManager telephonyManager;

    public PhoneIdHandler(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return getDeviceId();
    }

    public String getDeviceId() {
        return telephonyManager.getDeviceId();
    }
}
