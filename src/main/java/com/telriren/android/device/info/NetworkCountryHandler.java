/*
 * ValueHandler.Supplier that reports the network country ISO code from the given TelephonyManager
 * each time execute is called; the value is read fresh and not cached.
 */
package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class NetworkCountryHandler implements ValueHandler.Supplier {
    public final TelephonyManager telephonyManager;

    public NetworkCountryHandler(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return getNetworkCountry();
    }

    public String getNetworkCountry() {
        return telephonyManager.getNetworkCountryIso();
    }
}
