package com.sdk.ts.bugoosdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.sdk.ts.bugoosdk.util.ConvertUtils;
import com.sdk.ts.bugoosdk.util.SharedPrefs;

import java.util.HashMap;

@RequiresApi(api = 18)
public class TireBleScanner {
    private static final String TAG = "e";
    private static Application application;
    private static volatile TireBleScanner instance;
    private Gson gson = new Gson();
    private TireScanListener listener;
    private SharedPrefs prefs;
    protected static BluetoothAdapter bluetoothAdapter;
    protected boolean scanning;

    private TireBleScanner(Application application) {
        this.application = application;
        prefs = SharedPrefs.getInstance(this.application);
    }

    /**
     * Double-checked locking on a volatile field, so only one scanner is created. The Application
     * passed on later calls is ignored for construction, but the Bluetooth check runs again on
     * every call.
     */
    public static TireBleScanner getInstance(Application application){
        if(instance == null){
            synchronized (TireBleScanner.class){
                if(instance == null){
                    instance = new TireBleScanner(application);
                }
            }
        }
        checkBluetoothSupport();
        return instance;
    }

    /**
     * Only looks the message strings up and does not report them. If the manager or the adapter
     * is null, the check stops before the isEnabled call.
     */
    private static void checkBluetoothSupport(){
        if(!application.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)){
            application.getString(R.string.ble_not_supported);
        }
        final BluetoothManager  bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        // Stored in a static field, so every instance shares the adapter fetched by the most
        // recent getInstance call.
        bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        if(bluetoothAdapter == null){
            application.getString(R.string.error_bluetooth_not_supported);
            return;
        }

        if (!bluetoothAdapter.isEnabled() && !bluetoothAdapter.isEnabled()) {
            application.getString(R.string.open_bluetooth);
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    // scan

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void setScanning(boolean scanning) {
        // The flag is set before the start or stop call, so it still reads true even if
        // startLeScan fails.
        if (scanning) {
            this.scanning = true;
            bluetoothAdapter.startLeScan(scanCallback);
        } else {
            this.scanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    protected BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Neither preference has been saved, so the device address never matches "Err_Chars"
            // and only the listener forwarding at the bottom runs.
            String shouldMacString = prefs.getString(BleConstants.LATEST_DEVICE_ADDRESS, "Err_Chars");
            String ibeacon_contains = prefs.getString(BleConstants.IBEACON_CONTAINS, "Err_Chars");
            // A saved empty filter string turns off parsing entirely, not just filtering.
            if (device.getAddress().equalsIgnoreCase(shouldMacString) && !TextUtils.isEmpty(ibeacon_contains)) {
                String hexString = ConvertUtils.bytesToHexString(scanRecord);
                if(hexString != null && hexString.contains(ibeacon_contains)){
                    IBeaconParser.IBeacon iBeacon = IBeaconParser.parseIBeacon(device, rssi, scanRecord);
                    if(iBeacon != null){
                        int major = iBeacon.getMajor();
                        int minor = iBeacon.getMinor();
                        // Packs both 16-bit fields into one 32-bit value, major in the high half,
                        // e.g. major 0x0001 and minor 0x0002 give 0x00010002.
                        int hex = major * 0x10000 + minor;
                        // The fixed charAt and substring indexes assume a string of at least 25
                        // characters, with index 0 as the most significant bit. If ConvertUtils
                        // drops leading zeros, the indexes shift or throw.
                        String s = ConvertUtils.toBinaryString(hex);
                        // Bit 9 must be "1" before any fields are decoded and broadcast.
                        String tag = s.charAt(9)+"";
                        if("1".equalsIgnoreCase(tag)){
                            // 解析警报部分字段
                            HashMap<String, Object> put = new HashMap<>();
                            put.put("QuickLeakAlarm", Integer.valueOf(s.charAt(6)+""));
                            put.put("PressureHighAlarm", Integer.valueOf(s.charAt(5)+""));
                            put.put("PressureLowAlarm", Integer.valueOf(s.charAt(4)+""));
                            put.put("HighTempAlarm", Integer.valueOf(s.charAt(3)+""));
                            put.put("ConnectAlarm", Integer.valueOf(s.charAt(1)+""));
                            put.put("LowBattAlarm", Integer.valueOf(s.charAt(0)+""));
                            put.put("UltraLowPressureAlarm", Integer.valueOf(s.charAt(7)+""));
                            put.put("Stable", Integer.valueOf(s.charAt(12)+""));



                            // 解析轮胎位置字段
                            int tirePos = Integer.valueOf(s.substring(10, 12),2);
                            put.put("tireId", tirePos);

                            // 解析压力字段
                            int p1 = 1<<8 * 1;
                            int tirePressure = p1 * Integer.valueOf(s.substring(14, 16),2)+Integer.valueOf(s.substring(16, 24),2);
                            put.put("tirePressure", ConvertUtils.convertPressure(tirePressure));

                            // 解析温度字段
                            int rawTemp = Integer.valueOf(s.substring(24),2);
                            put.put("tireTemperature", rawTemp - 50);
                            put.put("deviceAddress", shouldMacString);
                            put.put("deviceName", iBeacon.getName());

                            // 广播胎压数据到APP
                            String d = gson.toJson(put);
                            // The action string and the extra key must match what receiving apps
                            // register for. The payload is the map as JSON.
                            Intent intent = new Intent("com.ble.bugoo_ibeacon_tire_data");
                            intent.putExtra("bugoo_ibeacon_tire_data", d);
                            application.sendBroadcast(intent);
                        }
                    }
                }
            }

            // Every scanned device reaches the listener, whether or not it matched the tire
            // filter.
            if (listener != null) {
                listener.onLeScan(device, rssi, scanRecord);
            }
        }
    };

    public void setListener(TireScanListener listener) {
        this.listener = listener;
    }
}
