package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for FastBle's BleManager: works over Android's Bluetooth API. Support comes from the package manager's
 * Bluetooth LE feature, the enabled state from the phone's adapter. Connect opens a GATT link with
 * BluetoothDevice.connectGatt, discovers the services and reports start, success (the device is then listed as
 * connected), failure or disconnect to the BleGattCallback; a failed attempt is retried after 5 s as often as the
 * reconnect count says. Notify turns on the characteristic's notification (and its client configuration
 * descriptor) and passes each changed value on; write writes the data whole with writeCharacteristic; disconnect
 * closes the link. Callbacks run on the main thread. The project calls it by its minified member names (kept here,
 * the library names in the comments).
 */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final int CODE_OTHER = 102;
    private static final int CODE_GATT = 101;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> connected = new LinkedHashMap<>();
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

    /** isSupportBle */
    public boolean u() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** isBlueEnable */
    public boolean t() {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** convertBleDevice */
    public BleDevice b(BluetoothDevice device) {
        return new BleDevice(device);
    }

    /** isConnected */
    public boolean h(BluetoothDevice device) {
        return connected.containsKey(device.getAddress());
    }

    /** getAllConnectedDevice */
    public List<BleDevice> f() {
        List<BleDevice> devices = new ArrayList<>();
        for (Link link : connected.values()) {
            devices.add(link.bleDevice);
        }
        return devices;
    }

    /** disconnect */
    public void c(BluetoothDevice device) {
        Link link = connected.get(device.getAddress());
        if (link != null) {
            link.active = true;
            link.gatt.disconnect();
        }
    }

    /** connect */
    public void a(BleDevice bleDevice, BleGattCallback callback) {
        callback.a();
        new Link(bleDevice, callback).connect();
    }

    /** notify */
    public void a(BluetoothDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Link link = connected.get(device.getAddress());
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, notifyUuid);
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            callback.a(new BleException(CODE_OTHER, "this characteristic not support notify!"));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (!link.gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            callback.a(new BleException(CODE_OTHER, "gatt setCharacteristicNotification fail"));
            return;
        }
        link.notifyCallbacks.put(characteristic.getUuid(), callback);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(descriptor)) {
            link.notifyCallbacks.remove(characteristic.getUuid());
            callback.a(new BleException(CODE_OTHER, "gatt writeDescriptor fail"));
        }
    }

    /** write */
    public void a(BluetoothDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        Link link = connected.get(device.getAddress());
        BluetoothGattCharacteristic characteristic = link == null ? null : link.characteristic(serviceUuid, writeUuid);
        if (characteristic == null || (characteristic.getProperties()
                & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.a(new BleException(CODE_OTHER, "this characteristic not support write!"));
            return;
        }
        link.writeCallbacks.put(characteristic.getUuid(), callback);
        characteristic.setValue(data);
        if (!link.gatt.writeCharacteristic(characteristic)) {
            link.writeCallbacks.remove(characteristic.getUuid());
            callback.a(new BleException(CODE_OTHER, "gatt writeCharacteristic fail"));
        }
    }

    /** One device's GATT link and the callbacks waiting on it. */
    private class Link extends BluetoothGattCallback {
        final BleDevice bleDevice;
        final BleGattCallback callback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new LinkedHashMap<>();
        final Map<UUID, BleWriteCallback> writeCallbacks = new LinkedHashMap<>();
        BluetoothGatt gatt;
        boolean active;
        int retries;

        Link(BleDevice bleDevice, BleGattCallback callback) {
            this.bleDevice = bleDevice;
            this.callback = callback;
        }

        void connect() {
            gatt = bleDevice.a().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String uuid) {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuid));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        fail(gatt, status, "GATT discover services exception occurred!");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connected.remove(bleDevice.a().getAddress(), this)) {
                        gatt.close();
                        callback.a(active, bleDevice, gatt, status);
                    } else {
                        fail(gatt, status, "GATT connect exception occurred!");
                    }
                }
            });
        }

        private void fail(BluetoothGatt gatt, int status, String description) {
            gatt.close();
            if (retries < reConnectCount) {
                retries++;
                main.postDelayed(this::connect, 5000);
            } else {
                callback.a(bleDevice, new BleException(CODE_GATT, description + " status " + status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            main.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected.put(bleDevice.a().getAddress(), this);
                    callback.a(bleDevice, gatt, status);
                } else {
                    gatt.disconnect();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleNotifyCallback notify = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
            if (notify != null) {
                main.post(() -> {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notify.c();
                    } else {
                        notify.a(new BleException(CODE_GATT, "GattException status " + status));
                    }
                });
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleNotifyCallback notify = notifyCallbacks.get(characteristic.getUuid());
            byte[] value = characteristic.getValue();
            if (notify != null) {
                main.post(() -> notify.a(value));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleWriteCallback write = writeCallbacks.get(characteristic.getUuid());
            byte[] value = characteristic.getValue();
            if (write != null) {
                main.post(() -> {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        write.a(1, 1, value);
                    } else {
                        write.a(new BleException(CODE_GATT, "GattException status " + status));
                    }
                });
            }
        }
    }
}
