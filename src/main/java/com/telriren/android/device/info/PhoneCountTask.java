package com.telriren.android.device.info;

import android.telephony.TelephonyManager;

import com.telriren.android.shell.inter.InvokeHandler;

class PhoneCountTask implements InvokeHandler {

    public final TelephonyManager telephonyManager;

    public PhoneCountTask(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public Integer getPhoneCount() {
        return telephonyManager.getPhoneCount();
    }

    @Override
    public Object invoke() {
        return getPhoneCount();
    }
}
