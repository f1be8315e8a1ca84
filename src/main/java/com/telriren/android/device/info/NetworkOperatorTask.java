package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class NetworkOperatorTask implements ValueHandler.Supplier {

    public final TelephonyManager telephonyManager;

    public NetworkOperatorTask(TelephonyManager telephonyManager) {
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
