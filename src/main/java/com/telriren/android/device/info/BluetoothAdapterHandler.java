package com.telriren.android.device.info;

import android.bluetooth.BluetoothAdapter;

import com.telriren.android.shell.inter.InvokeHandler;

class BluetoothAdapterHandler implements InvokeHandler {

    public BluetoothAdapterHandler() {
    }

    public BluetoothAdapter getBluetoothAdapter() {

        return BluetoothAdapter.getDefaultAdapter();
    }


    @Override
    public Object invoke() {
        return getBluetoothAdapter();
    }
}
