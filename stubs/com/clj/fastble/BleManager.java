package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FastBle's BleManager: no Bluetooth LE access here: BLE is reported as unsupported, nothing is ever
 * connected, and connections, notifications and writes fail with "not available". The project calls it by its
 * minified member names (kept here, the library names in the comments).
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final int CODE_NOT_AVAILABLE = 102;
    private static final String NOT_AVAILABLE = "Bluetooth LE is not available";

    private Application context;
    private int reConnectCount;

    /** getInstance */
    public static BleManager k() {
        return INSTANCE;
    }

    /** init */
    public void a(Application app) {
        this.context = app;
    }

    /** setReConnectCount */
    public BleManager a(int count) {
        this.reConnectCount = count;
        return this;
    }

    /** isSupportBle: no BLE stack here. */
    public boolean u() {
        return false;
    }

    /** isBlueEnable: no BLE stack here. */
    public boolean t() {
        return false;
    }

    /** convertBleDevice */
    public BleDevice b(BluetoothDevice device) {
        return new BleDevice(device);
    }

    /** isConnected: nothing is ever connected here. */
    public boolean h(BluetoothDevice device) {
        return false;
    }

    /** getAllConnectedDevice: nothing is ever connected here. */
    public List<BleDevice> f() {
        return new ArrayList<>();
    }

    /** disconnect: nothing is ever connected here. */
    public void c(BluetoothDevice device) {
    }

    /** connect: fails with "not available". */
    public void a(BleDevice bleDevice, BleGattCallback callback) {
        if (callback != null) {
            callback.a();
            callback.a(bleDevice, new BleException(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
        }
    }

    /** notify: fails with "not available". */
    public void a(BluetoothDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        if (callback != null) {
            callback.a(new BleException(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
        }
    }

    /** write: fails with "not available". */
    public void a(BluetoothDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        if (callback != null) {
            callback.a(new BleException(CODE_NOT_AVAILABLE, NOT_AVAILABLE));
        }
    }
}
