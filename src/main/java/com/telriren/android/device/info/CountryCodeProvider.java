package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

class CountryCodeProvider implements ValueHandler.Supplier{

    public final TelephonyManager telephonyManager;

    public CountryCodeProvider(TelephonyManager manager){
        this.telephonyManager = manager;
    }

    public String getCountryIso() {
        return telephonyManager.getNetworkCountryIso();
    }

    @Override
    public Object execute() {
        return getCountryIso();
    }
}
