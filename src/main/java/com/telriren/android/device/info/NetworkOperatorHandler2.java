/*
 * Supplies the network operator string from the captured TelephonyManager; execute() and
 * getOperator return the same value, read fresh on each call rather than cached.
 */
package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class NetworkOperatorHandler2 implements ValueHandler.Supplier {

    public final TelephonyManager telephonyManager;

    public NetworkOperatorHandler2(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return getOperator();
    }

    public String getOperator() {
        return telephonyManager.getNetworkOperator();
    }
}
