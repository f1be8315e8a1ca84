/*
 * Reports the phone type from the captured TelephonyManager as a boxed Integer, one of its
 * PHONE_TYPE constants, reading it again on every execute() or getPhoneType call.
 */
package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class PhoneTypeHandler2 implements ValueHandler.Supplier {

    public final TelephonyManager telephonyManager;

    public PhoneTypeHandler2(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return getPhoneType();
    }

    public Integer getPhoneType() {
        return telephonyManager.getPhoneType();
    }
}
