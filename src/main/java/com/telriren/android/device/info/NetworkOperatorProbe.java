/*
 * Returns the carrier name reported by the held TelephonyManager, through both the
 * ValueHandler.Supplier execute path and a typed getter.
 */
package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

/**
 * Supplies the carrier name through ValueHandler's Supplier contract.
 */
class NetworkOperatorProbe implements ValueHandler.Supplier {

    public final TelephonyManager telephonyManager;

    public NetworkOperatorProbe(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return getNetworkOperatorName();
    }

    public String getNetworkOperatorName() {
        // A null telephonyManager makes this throw a NullPointerException, since nothing checks
        // it.
        return this.telephonyManager.getNetworkOperatorName();
    }

}
