package com.sdk.ts.bugoosdk;

import android.app.Application;

/**
 * Stand-in for Bugoo TPMS (tyre pressure sensor) SDK's ScanManager: no Bluetooth sensor access here: scans find nothing.
 */
public class ScanManager {
    private static ScanManager instance;

    public static synchronized ScanManager getInstance(Application application) {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    public void setBugooLeScanCallback(BugooLeScanCallback callback) {
    }

    /** Starting or stopping a scan does nothing: no device is ever found. */
    public void scanLeDevice(boolean enable) {
    }
}
