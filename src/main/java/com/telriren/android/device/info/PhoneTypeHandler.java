/*
 * Supplier returning the phone type reported by the held TelephonyManager, read on every call and
 * boxed to an Integer by execute.
 */
package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class PhoneTypeHandler implements ValueHandler.Supplier {
    public final TelephonyManager telephonyManager;

    public PhoneTypeHandler(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return telephonyManager.getPhoneType();
    }
}
