package com.sdk.ts.bugoosdk;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's BugooLeScanCallback: receives each LE scan result that ScanManager hands on.
 */
public interface BugooLeScanCallback {
    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);
}
