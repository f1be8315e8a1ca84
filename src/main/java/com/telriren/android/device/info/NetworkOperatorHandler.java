package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class NetworkOperatorHandler implements ValueHandler.Supplier {
    public final TelephonyManager telephonyManager;

    public NetworkOperatorHandler(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object execute() {
        return getNetworkOperatorName();
    }

    public String getNetworkOperatorName() {
        return telephonyManager.getNetworkOperatorName();
    }


}
