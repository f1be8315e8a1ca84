package cn.DorteMex.Activity.tuhuIoT.act;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.tuhuIoT.IoTPermissionCallback;
import cn.DorteMex.util.permission.BluetoothPermissions;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;

import com.clj.Tpms.core.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import bluetooth.BleUuids;
import bluetooth.ValueConsumer;

/**
 * Base of the TJJ tire-pressure pages (and host of the BaseIoTTJJFM fragments): keeps the alarm
 * thresholds last read from or set on the device (upper and lower pressure in BAR, temperature in
 * ℃) for the setting pages, and tints the page head.
 */
public abstract class BaseIoTTJJAct extends BaseActivity {

    private String tirePressureUp;

    private String tirePressureLow;

    private String tireTemperature;

    /** The phone's Bluetooth adapter; null on a device without Bluetooth. */
    public BluetoothAdapter mBluetoothAdapter;

    private IoTPermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    }

    /** The page that receives the results of requestBluetoothPermission. */
    public void setRequestPermissionCallback(IoTPermissionCallback callback) {
        this.permissionCallback = callback;
    }

    /**
     * Asks for the Bluetooth connect permissions; the result goes to the callback set with
     * setRequestPermissionCallback, under the given request code.
     */
    public void requestBluetoothPermission(final int requestCode) {
        PermissionHelper helper = new PermissionHelper(this);
        helper.requestCode = requestCode;
        helper.permissions = BluetoothPermissions.getBluetoothPermissions(false);
        helper.callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permissions) {
                if (permissionCallback != null) {
                    permissionCallback.permissionSuccess(requestCode);
                }
            }

            @Override
            public void onCancel(String[] permissions) {
                if (permissionCallback != null) {
                    permissionCallback.permissionFailed(requestCode, true);
                }
            }
        };
        helper.rationaleMessage = getResources().getString(cn.dortemex.kf.R.string.permissions_bluetooth);
        helper.request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int code) {
                if (permissionCallback != null) {
                    permissionCallback.permissionSuccess(code);
                }
            }

            @Override
            public void onFailed(int code) {
                if (permissionCallback != null) {
                    permissionCallback.permissionFailed(code, false);
                }
            }
        });
    }

    /** Tints the status bar (the page head) with the given colour resource. */
    public void setHeadColor(int colorRes) {
        setStatusBar(ContextCompat.getColor(this, colorRes));
    }

    public String getTirePressureUp() {
        return tirePressureUp;
    }

    public void setTirePressureUp(String tirePressureUp) {
        this.tirePressureUp = tirePressureUp;
    }

    public String getTirePressureLow() {
        return tirePressureLow;
    }

    public void setTirePressureLow(String tirePressureLow) {
        this.tirePressureLow = tirePressureLow;
    }

    public String getTireTemperature() {
        return tireTemperature;
    }

    public void setTireTemperature(String tireTemperature) {
        this.tireTemperature = tireTemperature;
    }

    /** Name of the TJJ sensor box this page talks to (from the launching intent). */
    private String tjjDeviceName;

    /** Bluetooth address of the TJJ sensor box this page talks to. */
    private String tjjDeviceAddress;

    public String getTJJDeviceName() {
        return tjjDeviceName;
    }

    public void setTJJDeviceName(String tjjDeviceName) {
        this.tjjDeviceName = tjjDeviceName;
    }

    public String getTJJDeviceAddress() {
        return tjjDeviceAddress;
    }

    public void setTJJDeviceAddress(String tjjDeviceAddress) {
        this.tjjDeviceAddress = tjjDeviceAddress;
    }

    /** Connection state delivered to mCallbackParam once the device is connected and notifying. */
    public static final int BLE_STATE_CONNECTED = 5;

    /** Connection state delivered to mCallbackParam when the link fails or drops. */
    public static final int BLE_STATE_DISCONNECTED = 6;

    /** Receives the connection states of initBle (5 connected, 6 disconnected); set by the page. */
    public ValueConsumer<Integer> mCallbackParam;

    /**
     * Connects to the TJJ sensor box over the GATT service of BleUuids (write and notify
     * characteristics) and reports the connection state to mCallbackParam. A failed connect is
     * reported as disconnected, since the link is not up.
     */
    public void initBle(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        BleManager.getInstance().connect(this, device, BleUuids.ServiceUuid, BleUuids.CharacteristicUuid,
                BleUuids.NotifyCharacteristicUuid, new BleGattCallback() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(BleDevice bleDevice, BleException exception) {
                        deliverBleState(BLE_STATE_DISCONNECTED);
                    }

                    @Override
                    public void a(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        deliverBleState(BLE_STATE_CONNECTED);
                    }

                    @Override
                    public void a(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        deliverBleState(BLE_STATE_DISCONNECTED);
                    }
                });
    }

    /** Hands the state to mCallbackParam on the main thread, unless the page is finishing. */
    private void deliverBleState(final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCallbackParam != null && !isFinishing()) {
                    mCallbackParam.doSomething(state);
                }
            }
        });
    }
}
