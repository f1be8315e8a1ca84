package cn.DorteMex.Activity.tuhuIoT.act;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Base.BaseActivity;

import com.sdk.ts.bugoosdk.BleService;

/**
 * Base of the Bugoo tire-pressure pages (and host of the BaseIoTFM fragments): holds the Bluetooth
 * adapter, the chosen device and the bound BleService, and tints the page head.
 */
public abstract class BaseIoTBugooAct extends BaseActivity {

    public BluetoothAdapter mBluetoothAdapter;

    /** Set when mServiceConnection connects; null until then and after the service goes away. */
    public BleService mBluetoothLeService;

    private String deviceName;

    private String deviceAddress;

    /**
     * Bound by the pages with BleService: keeps the service, initialises it and connects to the
     * chosen device (a page only reconnects by itself once the service is already bound).
     */
    protected final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothLeService = ((BleService.BleBinder) service).getService();
            if (mBluetoothLeService.initialize() && !TextUtils.isEmpty(deviceAddress)) {
                mBluetoothLeService.connect(deviceAddress);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
    }

    /** Tints the status bar (the page head) with the given colour resource. */
    public void setHeadColor(int colorRes) {
        setStatusBar(ContextCompat.getColor(this, colorRes));
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
