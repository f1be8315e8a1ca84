package com.sdk.ts.bugoosdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's ScanManager: scans over Android's Bluetooth API.
 * scanLeDevice(true) starts an LE scan on the phone's Bluetooth adapter (as TireBleScanner does) and hands each
 * result (device, rssi, advertisement bytes) to the callback set by setBugooLeScanCallback; scanLeDevice(false)
 * stops it. A phone without a Bluetooth adapter finds nothing.
 */
public class ScanManager {
    private static ScanManager instance;

    private final Application application;
    private BugooLeScanCallback callback;
    private final BluetoothAdapter.LeScanCallback scanCallback = (device, rssi, scanRecord) -> {
        if (callback != null) {
            callback.onLeScan(device, rssi, scanRecord);
        }
    };

    private ScanManager(Application application) {
        this.application = application;
    }

    public static synchronized ScanManager getInstance(Application application) {
        if (instance == null) {
            instance = new ScanManager(application);
        }
        return instance;
    }

    public void setBugooLeScanCallback(BugooLeScanCallback callback) {
        this.callback = callback;
    }

    public void scanLeDevice(boolean enable) {
        BluetoothAdapter adapter = ((BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null) {
            return;
        }
        if (enable) {
            adapter.startLeScan(scanCallback);
        } else {
            adapter.stopLeScan(scanCallback);
        }
    }
}
