/*
 * Supplier that reads the SIM operator name from its TelephonyManager on each execute, with
 * getSimOperator exposing the same String for callers holding the concrete class.
 */
package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class SimOperatorHandler implements ValueHandler.Supplier {
    public final TelephonyManager telephonyManager;

    public SimOperatorHandler(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return getSimOperator();
    }

    public String getSimOperator() {
        return telephonyManager.getSimOperatorName();
    }
}
