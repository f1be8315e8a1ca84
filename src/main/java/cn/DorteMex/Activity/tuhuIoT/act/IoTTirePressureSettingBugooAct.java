/*
 * Hosts the settings fragment for a BLE tire-pressure device, binds BleService, and turns the
 * SDK's GATT broadcasts into BroadcastRegistry dispatches as (value, key) pairs. The device name,
 * address and type arrive as intent extras in onCreate. The receiver is live only between onResume
 * and onPause, and onResume also asks an already bound service to connect to the stored address.
 * The activity registers itself as a registry listener, and its setData calls getTire_breathe_uuid
 * on the service when the connected key arrives. onDestroy unbinds, disconnects and deregisters.
 */
package cn.DorteMex.Activity.tuhuIoT.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.forum.tools.FragmentUtils;
import cn.DorteMex.Activity.tuhuIoT.IoTTirePressureTools;
import cn.DorteMex.Activity.tuhuIoT.fragment.IoTTirePressureSettingFM;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;

import com.sdk.ts.bugoosdk.BleService;

import data.broadcast.BleDataListener;
import data.broadcast.BroadcastRegistry;

public class IoTTirePressureSettingBugooAct extends BaseIoTBugooAct implements BleDataListener {
    private static final String TAG = "TirePressureSettingAct";
    private Fragment mFragment;
    /**
     * Starts false and is set true when a connected broadcast arrives; nothing in this class sets
     * it back.
     */
    public boolean canClick = false;
    private int deviceType;
    /**
     * Each gatt_char_read action carries its value in EXTRA_DATA and is dispatched again with the
     * action string itself as the key. The four pressure limits are read as float and passed
     * through TextUtil.roundOneDecimal, the other values are read as int, and a missing extra
     * yields 0.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.ts.sdk.bluetooth.le.ACTION_GATT_CONNECTED":
                    IoTTirePressureSettingBugooAct.this.showToast("已连接");
                    canClick = true;
                    // Dispatches a fixed "0" because the connected event has no payload; setData
                    // below reacts to this key.
                    BroadcastRegistry.getInstance().dispatchData("0", "com.ts.sdk.bluetooth.le.ACTION_GATT_CONNECTED");
                    break;
                case "com.ts.sdk.bluetooth.le.ACTION_GATT_DISCONNECTED":
                    IoTTirePressureSettingBugooAct.this.showToast("已断开");
                    break;
                case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFL_UUID":
                    // The float is joined to an empty string before rounding, so roundOneDecimal
                    // receives text: an extra of 2.45f arrives as "2.45".
                    BroadcastRegistry.getInstance().dispatchData(TextUtil.roundOneDecimal(intent.getFloatExtra("com.ts.sdk.bluetooth.le.EXTRA_DATA", 0) + ""), "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFL_UUID");
                    break;
                case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFU_UUID":
                    BroadcastRegistry.getInstance().dispatchData(TextUtil.roundOneDecimal(intent.getFloatExtra("com.ts.sdk.bluetooth.le.EXTRA_DATA", 0) + ""), "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFU_UUID");
                    break;
                case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRL_UUID":
                    BroadcastRegistry.getInstance().dispatchData(TextUtil.roundOneDecimal(intent.getFloatExtra("com.ts.sdk.bluetooth.le.EXTRA_DATA", 0) + ""), "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRL_UUID");
                    break;
                case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRU_UUID":
                    BroadcastRegistry.getInstance().dispatchData(TextUtil.roundOneDecimal(intent.getFloatExtra("com.ts.sdk.bluetooth.le.EXTRA_DATA", 0) + ""), "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRU_UUID");
                    break;
                case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TR_UUID":
                    // Int values are dispatched unrounded; for example, an extra of 3 becomes "3".
                    BroadcastRegistry.getInstance().dispatchData(intent.getIntExtra("com.ts.sdk.bluetooth.le.EXTRA_DATA", 0) + "", "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TR_UUID");
                    break;
                case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TF_UUID":
                    BroadcastRegistry.getInstance().dispatchData(intent.getIntExtra("com.ts.sdk.bluetooth.le.EXTRA_DATA", 0) + "", "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TF_UUID");
                    break;
                case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_VOLUME_UUID":
                    BroadcastRegistry.getInstance().dispatchData(intent.getIntExtra("com.ts.sdk.bluetooth.le.EXTRA_DATA", 0) + "", "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_VOLUME_UUID");
                    break;
                case "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_BREATHE_UUID":
                    BroadcastRegistry.getInstance().dispatchData(intent.getIntExtra("com.ts.sdk.bluetooth.le.EXTRA_DATA", 0) + "", "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_BREATHE_UUID");
                    break;
                case "com.ts.sdk.bluetooth.le.action_diff_device_connected":
                    // another device connected: listeners are told as if this one connected
                    BroadcastRegistry.getInstance().dispatchData("0", "com.ts.sdk.bluetooth.le.ACTION_GATT_CONNECTED");
                    break;
            }
        }
    };

    private void initView() {
    }

    private void initData() {
        // deviceType is read in onCreate before initData runs; it is 0 when the extra is absent.
        mFragment = IoTTirePressureSettingFM.newInstance("通用设置", deviceType);
        FragmentUtils.showFragment(getSupportFragmentManager(), mFragment, R.id.fragment_container);

        Intent intentService = new Intent(this, BleService.class);

        // BIND_AUTO_CREATE starts the service if needed. The connection arrives asynchronously
        // through mServiceConnection, so mBluetoothLeService can still be null during the first
        // onResume.
        bindService(intentService, mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tire_pressure);
        setNeedHead(false);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        setDeviceName(getIntent().getStringExtra("deviceName"));
        setDeviceAddress(getIntent().getStringExtra("deviceAddress"));
        // Must be matched by removeListener in onDestroy, or the registry keeps this activity
        // after it is destroyed.
        BroadcastRegistry.getInstance().addListener(this);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the bindService call in initData; unbinding a connection that was never
        // bound throws IllegalArgumentException.
        unbindService(mServiceConnection);
        FragmentUtils.clearFragments(getSupportFragmentManager());
        // If the service connection was never made, mBluetoothLeService is null here.
        if (mBluetoothLeService != null)
            mBluetoothLeService.disconnect();
        mBluetoothLeService = null;
        BroadcastRegistry.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registerReceiver in onResume, so GATT broadcasts are handled only while the
        // activity is in the foreground.
        unregisterReceiver(mGattUpdateReceiver);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(mGattUpdateReceiver, IoTTirePressureTools.buildGattIntentFilter());
        // Reconnects on every resume once the service is bound, using the address taken from the
        // intent in onCreate.
        if (mBluetoothLeService != null)
            mBluetoothLeService.connect(getDeviceAddress());
    }

    @Override
    public void setData(String data, String uuid) {
        // Only the connected key is handled, and other keys are ignored. This case is reached both
        // for a real connection and for the diff_device broadcast, because the receiver dispatches
        // the same key for both.
        switch (uuid) {
            case "com.ts.sdk.bluetooth.le.ACTION_GATT_CONNECTED":
                if (mBluetoothLeService != null)
                    mBluetoothLeService.getTire_breathe_uuid();
                break;

        }

    }
}
