package com.sdk.ts.bugoosdk;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's BugooLeScanCallback: no Bluetooth sensor access here: scans find nothing.
 */
public interface BugooLeScanCallback {
    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);
}
