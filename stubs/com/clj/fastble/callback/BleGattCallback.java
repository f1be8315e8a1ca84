package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * Stand-in for FastBle's BleGattCallback: BleManager reports to it a connection's start, success, failure and disconnect. The project calls its callbacks by their minified names.
 */
public abstract class BleGattCallback {
    /** onStartConnect */
    public abstract void a();

    /** onConnectFail */
    public abstract void a(BleDevice bleDevice, BleException exception);

    /** onConnectSuccess */
    public void a(BleDevice bleDevice, BluetoothGatt gatt, int status) {
    }

    /** onDisConnected */
    public abstract void a(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status);
}
