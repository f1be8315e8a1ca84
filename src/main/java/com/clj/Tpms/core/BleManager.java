/*
 * Process-wide singleton that connects one BLE device through the fastble library and writes bytes
 * to it. connect must run first, because it stores the service, write and notify UUIDs and the
 * preference helper that the write and serial-number methods read. Its gatt callback wrapper
 * forwards most events to the caller. Once a gatt with services arrives, the wrapper passes the
 * UUIDs to the library together with CommunicateManager's notify callback. Writes target the first
 * BleDevice in the library's f() list, and the serial number is kept as a string under DEVICE_SN.
 */
package com.clj.Tpms.core;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.clj.Tpms.util.CommonUtils;
import com.clj.Tpms.util.ConvertUtils;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.TJJSharePrefHelper;

import java.util.List;

public class BleManager {
    /**
     * Null until connect gets past both library checks; doWrite rejects null UUIDs, so a write
     * made earlier fails at once through its callback.
     */
    private String serviceUuid;
    private String writeUuid;
    private String notifyUuid;

    private BleManager() {
    }

    static class Holder {
        static final BleManager instance = new BleManager();

        private Holder() {
        }
    }

    public static BleManager getInstance() {
        return BleManager.Holder.instance;
    }

    /**
     * Set by connect; while it is null, getDeviceSn returns null.
     */
    private TJJSharePrefHelper sharedPrefHelper;

    /**
     * The cast requires getApplicationContext to return an Application.
     */
    public void connect(Context context, BluetoothDevice device, String serviceuuid, String writeuuid, String notifyuuid, final BleGattCallback callback) {
        Application application = (Application) context.getApplicationContext();
        sharedPrefHelper = TJJSharePrefHelper.getInstance(application);
        com.clj.fastble.BleManager.k().a(application);
        com.clj.fastble.BleManager.k().a(1);
        if (!com.clj.fastble.BleManager.k().u()) {

        } else if (!com.clj.fastble.BleManager.k().t()) {

        } else {
            // Stored before the h check, so a repeat call that returns early still replaces the
            // UUIDs used by later writes.
            this.serviceUuid = serviceuuid;
            this.writeUuid = writeuuid;
            this.notifyUuid = notifyuuid;

            BleDevice bleDevice = com.clj.fastble.BleManager.k().b(device);
            boolean isConnect = com.clj.fastble.BleManager.k().h(bleDevice.a());
            if (isConnect) {
                return;
            }

            // Each listed device is passed to c before the new connection, the same loop as
            // CommunicateManager.disconnectAll.
            List<BleDevice> connectBleDeviceList = com.clj.fastble.BleManager.k().f();
            if (connectBleDeviceList != null && connectBleDeviceList.size() > 0) {
                for (BleDevice item : connectBleDeviceList) {
                    com.clj.fastble.BleManager.k().c(item.a());
                }
            }

            connectDevice(bleDevice, callback);
        }

    }

    /**
     * Returns null when connect has not run, the key is absent or empty, or stringToBytes throws.
     */
    public byte[] getDeviceSn() {
        byte[] result = null;
        String snData = sharedPrefHelper == null ? null : sharedPrefHelper.getString("DEVICE_SN", (String) null);
        if (!TextUtils.isEmpty(snData)) {
            try {
                result = ConvertUtils.stringToBytes(snData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Passes no callback and leaves the raw callback as it is, so one set by an earlier
     * writeWithCallback keeps receiving incoming data.
     */
    void write(byte[] data) {
        doWrite(data, serviceUuid, writeUuid, null, false);
    }

    void saveDeviceSn(byte[] data) {
        if (data != null) {
            String value = ConvertUtils.bytesToString(data);
            sharedPrefHelper.putString("DEVICE_SN", value);
        }
    }

    /**
     * Three overrides forward straight to the caller. The one carrying a gatt does not; the
     * caller's matching method is called later by CommunicateManager's notify callback, with a
     * null gatt.
     */
    private void connectDevice(BleDevice bleDevice, final BleGattCallback callback) {
        com.clj.fastble.BleManager.k().a(bleDevice, new BleGattCallback() {
            @Override
            public void a() {
                callback.a();
            }

            @Override
            public void a(BleDevice bleDevice, BleException exception) {
                callback.a(bleDevice, exception);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void a(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if(gatt.getServices()!=null) {
                    com.clj.fastble.BleManager.k().a(bleDevice.a(), serviceUuid, notifyUuid, CommunicateManager.getInstance().attachGattCallback(callback));
                }else{
                    disconnect();
                }
            }

            @Override
            public void a(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                callback.a(isActiveDisConnected, bleDevice, gatt, status);
            }
        });
    }

    public void disconnect(){
        CommunicateManager.disconnectAll();
    }
    /**
     * The callback becomes the raw callback before the write starts, so a quick reply already
     * finds it, and it stays registered afterwards.
     */
    void writeWithCallback(byte[] data, DataReceiveCallback callback) {
        doWrite(data, serviceUuid, writeUuid, callback, true);
    }

    /**
     * Synchronized so that concurrent writes on the singleton do not interleave callback
     * registration and writing. Null data or UUIDs, or an empty device list, fail without writing.
     */
    synchronized void doWrite(byte[] data, String serviceUuid, String writeUuid, final DataReceiveCallback callback, boolean needRegisterCallback) {
        if (serviceUuid == null || writeUuid == null || data == null) {
            reportWriteFailure(callback);
            return;
        }
        List<BleDevice> deviceList = com.clj.fastble.BleManager.k().f();
        if (deviceList == null || deviceList.size() <= 0) {
            reportWriteFailure(callback);
            return;
        }
        BleDevice bleDevice = deviceList.get(0);

        if (needRegisterCallback) {
            CommunicateManager.getInstance().setRawCallback(callback);
        }
        // Only the BleException override reports to the caller, so a successful writeWithCallback
        // is heard of only when incoming data reaches the raw callback.
        com.clj.fastble.BleManager.k().a(bleDevice.a(), serviceUuid, writeUuid, data, new BleWriteCallback() {
            @Override
            public void a(int justWrite, int total, byte[] targetBytee) {
                String log = "DATA = " + "" + CommonUtils.bytesToHex(targetBytee, true);
            }

            @Override
            public void a(BleException exception) {
                if (exception != null) {
                    String description = "cause \uff1a" + exception.getDescription();
                }
                reportWriteFailure(callback);
            }
        });
    }

    /**
     * A null callback, which plain write passes, is ignored.
     */
    private void reportWriteFailure(DataReceiveCallback callback) {
        if (callback != null) {
            callback.onReceive(null, false);
        }
    }
}
