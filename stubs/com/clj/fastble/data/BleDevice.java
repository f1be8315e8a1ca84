package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for FastBle's BleDevice: the Bluetooth device that BleManager connects to and lists as connected. A plain value; the project calls it by its minified member name a().
 */
public class BleDevice {
    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    /** The wrapped Bluetooth device (getDevice in the library). */
    public BluetoothDevice a() {
        return device;
    }
}
