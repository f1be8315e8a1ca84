/*
 * Bound Android service that keeps one BLE GATT connection to a peripheral and turns its reads
 * into broadcasts. A client binds, gets the instance through BleBinder, calls initialize and then
 * connect. The GATT callback marks the link connected and starts service discovery; once discovery
 * succeeds, it reads characteristic 2A23 of service 180A. Getters start asynchronous reads and
 * setters write encoded values on service FE95, and both return only whether the request was
 * queued. Each read or change result passes through broadcastUpdate, which maps the UUID to an
 * action and extra and, for 2A23, stores device details in PrefStore.
 */
package com.sdk.ts.bugoosdk;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import com.sdk.ts.bugoosdk.util.BleUtils;
import com.sdk.ts.bugoosdk.util.PrefStore;

import java.util.List;
import java.util.UUID;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleService extends Service implements TireController {

    /**
     * Link state: connect sets CONNECTING, the GATT callback sets CONNECTED or DISCONNECTED, and
     * askForIBeaconContent proceeds only in CONNECTED.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final String TAG = "BleService";
    /**
     * Actions sent with sendBroadcast; the GATTCHAR ones carry the read value under EXTRA_DATA.
     */
    public final static String ACTION_GATT_CONNECTED = "com.ts.sdk.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.ts.sdk.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.ts.sdk.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.ts.sdk.bluetooth.le.ACTION_DATA_AVAILABLE";
    public final static String ACTION_BEACON = "com.ble.bugoo_ibeacon_tire_data";
    public final static String ACTION_GATTCHAR_TIRE_PFU_UUID = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFU_UUID";
    public final static String ACTION_GATTCHAR_TIRE_PFL_UUID = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFL_UUID";
    public final static String ACTION_GATTCHAR_TIRE_PRU_UUID = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRU_UUID";
    public final static String ACTION_GATTCHAR_TIRE_PRL_UUID = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRL_UUID";
    public final static String ACTION_GATTCHAR_TIRE_TF_UUID = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TF_UUID";
    public final static String ACTION_GATTCHAR_TIRE_TR_UUID = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TR_UUID";
    public final static String ACTION_GATTCHAR_TIRE_VOLUME_UUID = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_VOLUME_UUID";
    public final static String ACTION_GATTCHAR_TIRE_BREATHE_UUID = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_BREATHE_UUID";
    public final static String ACTION_DIFF_DEVICE_CONNECTED = "com.ts.sdk.bluetooth.le.action_diff_device_connected";
    public final static String EXTRA_DATA = "com.ts.sdk.bluetooth.le.EXTRA_DATA";
    public final static String EXTRA_BEACON_DATA = "bugoo_ibeacon_tire_data";
    private int mConnectionState = STATE_DISCONNECTED;
    /**
     * Replaced on each new connect; close sets it to null, after which the request methods return
     * early.
     */
    public BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Created in onCreate; broadcastUpdate writes the last device's details here when 2A23 is
     * read.
     */
    private PrefStore APPsave;

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Only the final connected and disconnected states are handled; discovery runs on the
            // stored gatt, whose services stay empty until onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mConnectionState = STATE_CONNECTED;
                broadcastUpdate(ACTION_GATT_CONNECTED);
                mBluetoothGatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mConnectionState = STATE_DISCONNECTED;
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The 2A23 read is queued before the broadcast, so a receiver that issues its own
                // request at once may find Android's single pending GATT operation taken and get
                // false.
                askForIBeaconContent();
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads send no broadcast, so a caller waiting for that value receives nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(characteristic, gatt);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastUpdate(characteristic, gatt);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            characteristic.getUuid().toString();
        }
    };
    private final IBinder mBinder = new BleBinder();


    private void broadcastUpdate(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    /**
     * Queues a read of a characteristic in service FE95; true means only that the request was
     * accepted, and the value arrives later as a broadcast from onCharacteristicRead. A missing
     * adapter, gatt, service or characteristic gives false, and a malformed UUID string makes
     * UUID.fromString throw IllegalArgumentException.
     */
    private boolean readOtherServiceGattChar(String characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return false;
        }
        boolean statusOK = false;
        UUID ibeaconServiceUUID = UUID.fromString("0000FE95-0000-1000-8000-00805F9B34FB");
        UUID ibeaconCharUUID = UUID.fromString(characteristic);
        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattService gattService = gatt.getService(ibeaconServiceUUID);
        BluetoothGattCharacteristic gattChar = null;
        if (gattService != null && gattService.getCharacteristic(ibeaconCharUUID) != null) {
            gattChar = gattService.getCharacteristic(ibeaconCharUUID);
        }
        if (gattChar != null) {
            statusOK = mBluetoothGatt.readCharacteristic(gattChar);
        }
        return statusOK;
    }

    /**
     * Encodes value at offset 0 in the given format, little-endian for FORMAT_UINT16 (300 becomes
     * bytes 0x2C 0x01), and queues the write; true says only that the request was accepted, not
     * that the peripheral stored it.
     */
    private boolean writeUUIDCharacteristic(String writeTo, int value, int formatType) {
        if (mBluetoothGatt == null) {
            return false;
        }
        boolean statusOk;
        UUID ibeaconServiceUUID = UUID.fromString("0000FE95-0000-1000-8000-00805F9B34FB");
        UUID ibeaconCharUUID = UUID.fromString(writeTo);
        BluetoothGatt gatt = mBluetoothGatt;
        BluetoothGattService gattService = gatt.getService(ibeaconServiceUUID);
        if (gattService == null) {
            return false;
        }
        BluetoothGattCharacteristic mBluetoothGattCharacteristic = gattService.getCharacteristic(ibeaconCharUUID);
        if (mBluetoothGattCharacteristic == null) {
            return false;
        }
        mBluetoothGattCharacteristic.setValue(value, formatType, 0);
        statusOk = mBluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
        return statusOk;
    }

    public void askForIBeaconContent() {

        // Returns silently unless the callback has marked the link connected, so a call during
        // CONNECTING does nothing.
        if (mConnectionState != STATE_CONNECTED || mBluetoothGatt == null) return;
        UUID ibeaconServiceUUID = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB");
        UUID ibeaconCharUUID = UUID.fromString("00002A23-0000-1000-8000-00805F9B34FB");
        BluetoothGattService deviceInfoService = mBluetoothGatt.getService(ibeaconServiceUUID);
        if (deviceInfoService == null) return;
        BluetoothGattCharacteristic gattCharacteristic = deviceInfoService.getCharacteristic(ibeaconCharUUID);
        if (gattCharacteristic == null) return;
        mBluetoothGatt.readCharacteristic(gattCharacteristic);

    }

    /**
     * Releases the GATT client; a later connect cannot reuse it and opens a new connection.
     */
    public void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * connectGatt with TRANSPORT_LE needs API 23, hence the higher requirement than the class's.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean connect(final String address) {
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        // Same address with a live gatt reuses it; the outcome arrives later in
        // onConnectionStateChange.
        if (mBluetoothDeviceAddress != null && address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            // Previously connected device.  Try to reconnect.
            if (mBluetoothGatt.connect()) {
                mConnectionState = STATE_CONNECTING;
                return true;
            } else {
                return false;
            }
        }

        // getRemoteDevice throws IllegalArgumentException for a malformed address.
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }

        // Closed first so only one GATT client stays open.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        // autoConnect false makes one direct attempt; returning true means only that the attempt
        // started.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        mBluetoothDeviceAddress = address;
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    /**
     * Keeps mBluetoothGatt so a later connect to the same address can reuse it; DISCONNECTED is
     * set only when the callback reports it.
     */
    public void disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null)
            return;
        mBluetoothGatt.disconnect();
    }

    /**
     * Null when no gatt exists; the list stays empty until discovery finishes.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (mBluetoothGatt == null) return null;

        return mBluetoothGatt.getServices();
    }

    /**
     * Each getter reads one FE95 characteristic; the value comes back in the broadcast whose
     * action broadcastUpdate assigns to that UUID.
     */
    @Override
    public boolean getTire_breathe_uuid() {
        return readOtherServiceGattChar("0000cb12-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public boolean getTire_pfl_uuid() {
        return readOtherServiceGattChar("0000cb0a-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public boolean getTire_pfu_uuid() {
        return readOtherServiceGattChar("0000cb09-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public boolean getTire_prl_uuid() {
        return readOtherServiceGattChar("0000cb0c-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public boolean getTire_pru_uuid() {
        return readOtherServiceGattChar("0000cb0b-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public boolean getTire_tf_uuid() {
        return readOtherServiceGattChar("0000cb0f-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public boolean getTire_tr_uuid() {
        return readOtherServiceGattChar("0000cb10-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public boolean getTire_volume_uuid() {
        return readOtherServiceGattChar("0000cb11-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Must succeed before connect or readCharacteristic act, since both return early while
     * mBluetoothAdapter is null; false means no Bluetooth manager or adapter is available.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        return mBluetoothAdapter != null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // broadcastUpdate depends on this store; Android runs onCreate before any bind.
        APPsave = PrefStore.getInstance(getApplicationContext());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Runs once all clients have unbound, so the connection is dropped and a later bind must
        // connect again.
        close();
        return super.onUnbind(intent);
    }

    /**
     * Queues a read of any characteristic the caller holds; the value arrives as a broadcast
     * through onCharacteristicRead.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * Writes the bytes BleUtils.hexToBytes gives for "FE" to CB01 of FE95; missing pieces return
     * silently and the write result is discarded.
     */
    public void resetBugooDevice() {
        if (mBluetoothGatt == null) return;
        UUID servUUID = UUID.fromString("0000FE95-0000-1000-8000-00805F9B34FB");
        UUID testCCB05UUID = UUID.fromString("0000CB01-0000-1000-8000-00805F9B34FB");
        BluetoothGatt mGatt = mBluetoothGatt;
        BluetoothGattService service = mGatt.getService(servUUID);
        if (service == null) return;
        BluetoothGattCharacteristic mBluetoothGattCharacteristic = service.getCharacteristic(testCCB05UUID);
        if (mBluetoothGattCharacteristic == null) return;
        mBluetoothGattCharacteristic.setValue(BleUtils.hexToBytes("FE"));
        mGatt.writeCharacteristic(mBluetoothGattCharacteristic);
    }

    /**
     * Setters write to the FE95 characteristics the getters read; one-byte values use
     * FORMAT_UINT8.
     */
    @Override
    public boolean setTire_breathe_uuid(int value) {
        return writeUUIDCharacteristic("0000cb12-0000-1000-8000-00805f9b34fb", value, BluetoothGattCharacteristic.FORMAT_UINT8);
    }

    @Override
    public boolean setTire_cmd_uuid_exchange(String adjust) {
        // Writes to CB01, as one byte, the code that BleConstants.ALARM_BIT_CODES gives for
        // adjust.
        return writeUUIDCharacteristic("0000cb01-0000-1000-8000-00805f9b34fb",
                BleConstants.ALARM_BIT_CODES.get(adjust), BluetoothGattCharacteristic.FORMAT_UINT8);
    }

    @Override
    public boolean setTire_cmd_uuid_train() {
        int value = 0x60;
        return writeUUIDCharacteristic("0000cb01-0000-1000-8000-00805f9b34fb",
                value, BluetoothGattCharacteristic.FORMAT_UINT8);
    }

    @Override
    public boolean setTire_pfl_uuid(float pfl) {
        // Converted by BleUtils.toRawValue and sent as two bytes; broadcastUpdate applies
        // BleUtils.decodeValue when this characteristic is read back.
        int nt_data = (int) BleUtils.toRawValue(pfl);
        return writeUUIDCharacteristic("0000cb0a-0000-1000-8000-00805f9b34fb", nt_data, BluetoothGattCharacteristic.FORMAT_UINT16);
    }

    @Override
    public boolean setTire_pfu_uuid(float pfu) {
        int nt_data = (int) BleUtils.toRawValue(pfu);
        return writeUUIDCharacteristic("0000cb09-0000-1000-8000-00805f9b34fb", nt_data, BluetoothGattCharacteristic.FORMAT_UINT16);
    }

    @Override
    public boolean setTire_prl_uuid(float prl) {
        int nt_data = (int) BleUtils.toRawValue(prl);
        return writeUUIDCharacteristic("0000cb0c-0000-1000-8000-00805f9b34fb", nt_data, BluetoothGattCharacteristic.FORMAT_UINT16);
    }

    @Override
    public boolean setTire_pru_uuid(float pru) {
        int nt_data = (int) BleUtils.toRawValue(pru);
        return writeUUIDCharacteristic("0000cb0b-0000-1000-8000-00805f9b34fb", nt_data, BluetoothGattCharacteristic.FORMAT_UINT16);
    }

    @Override
    public boolean setTire_tf_uuid(float tf) {
        // The cast truncates toward zero, so 25.7 is written as 25.
        return writeUUIDCharacteristic("0000cb0f-0000-1000-8000-00805f9b34fb", (int) tf, BluetoothGattCharacteristic.FORMAT_UINT8);
    }

    @Override
    public boolean setTire_tr_uuid(float tr) {
        return writeUUIDCharacteristic("0000cb10-0000-1000-8000-00805f9b34fb", (int) tr, BluetoothGattCharacteristic.FORMAT_UINT8);
    }

    @Override
    public boolean setTire_volume_uuid(int volume) {
        return writeUUIDCharacteristic("0000cb11-0000-1000-8000-00805f9b34fb", volume, BluetoothGattCharacteristic.FORMAT_UINT8);
    }

    /**
     * UUID.toString gives lowercase hex, so the lowercase literals match with equals or
     * equalsIgnoreCase; an unmatched UUID still sends an Intent with no action.
     */
    private void broadcastUpdate(final BluetoothGattCharacteristic characteristic, BluetoothGatt gatt) {
        characteristic.getUuid().toString();
        final Intent intent = new Intent();
        String uuidString = characteristic.getUuid().toString();
        // A 2A23 read records the connection: parsed content, address and name go to PrefStore,
        // and EXTRA_DATA carries 1.0f as a marker.
        if (uuidString.equalsIgnoreCase("00002a23-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_DIFF_DEVICE_CONNECTED);
            String beaconContent = BleUtils.parseIBeacon(characteristic.getValue());
            APPsave.putBoolean("has_connected", true);
            APPsave.putString("latest_device_address", gatt.getDevice().getAddress());
            APPsave.putString("latest_device_name", gatt.getDevice().getName());
            APPsave.putString("ibeacon_contains", beaconContent);
            intent.putExtra(EXTRA_DATA, 1.0f);
        } else if (uuidString.equalsIgnoreCase("0000cb09-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_GATTCHAR_TIRE_PFU_UUID);
            // Two-byte fields are read little-endian at offset 0 and decoded; getIntValue returns
            // null when the value is shorter than the format, and intValue() then throws
            // NullPointerException.
            intent.putExtra(EXTRA_DATA, BleUtils.decodeValue(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0).intValue()));
        } else if (uuidString.equalsIgnoreCase("0000cb0a-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_GATTCHAR_TIRE_PFL_UUID);
            intent.putExtra(EXTRA_DATA, BleUtils.decodeValue(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0).intValue()));
        } else if (uuidString.equalsIgnoreCase("0000cb0b-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_GATTCHAR_TIRE_PRU_UUID);
            intent.putExtra(EXTRA_DATA, BleUtils.decodeValue(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0).intValue()));
        } else if (uuidString.equalsIgnoreCase("0000cb0c-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_GATTCHAR_TIRE_PRL_UUID);
            intent.putExtra(EXTRA_DATA, BleUtils.decodeValue(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 0).intValue()));
        } else if (uuidString.equalsIgnoreCase("0000cb0f-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_GATTCHAR_TIRE_TF_UUID);
            // One-byte fields are sent as int extras, while the 2A23 branch sends a float, so
            // receivers must read EXTRA_DATA with the type for each action.
            intent.putExtra(EXTRA_DATA, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0).intValue());
        } else if (uuidString.equalsIgnoreCase("0000cb10-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_GATTCHAR_TIRE_TR_UUID);
            intent.putExtra(EXTRA_DATA, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0).intValue());
        } else if (uuidString.equalsIgnoreCase("0000cb11-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_GATTCHAR_TIRE_VOLUME_UUID);
            intent.putExtra(EXTRA_DATA, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0).intValue());
        } else if (uuidString.equals("0000cb12-0000-1000-8000-00805f9b34fb")) {
            intent.setAction(ACTION_GATTCHAR_TIRE_BREATHE_UUID);
            intent.putExtra(EXTRA_DATA, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0).intValue());
        }
        sendBroadcast(intent);
    }

    /**
     * A client in the same process calls getService to use the service object directly.
     */
    public class BleBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

}
