/*
 * Static helpers for a tire-sensor feature: picker option lists, a table string saved in
 * preferences, name-to-type and wheel-code mappings, and the broadcast actions to listen for.
 * saveTable, isTableEmpty and getSavedTable pass the same preferences name and key, so the other
 * two read what saveTable wrote.
 */
package cn.DorteMex.Activity.tuhuIoT;

import android.content.IntentFilter;
import android.text.TextUtils;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

public class IoTTools {
    /**
     * Pressures from 2.0 to 5.0 BAR in 0.1 steps, 31 entries; three entries carry an extra label
     * after the value, so the number is only the text before the first space.
     */
    public static String[] tirePressureOptions = {"2.0 BAR", "2.1 BAR", "2.2 BAR", "2.3 BAR", "2.4 BAR 小轿车推荐胎压值", "2.5 BAR", "2.6 BAR 休旅车推荐胎压值", "2.7 BAR", "2.8 BAR 皮卡车推荐胎压值", "2.9 BAR", "3.0 BAR", "3.1 BAR", "3.2 BAR", "3.3 BAR", "3.4 BAR", "3.5 BAR", "3.6 BAR", "3.7 BAR", "3.8 BAR", "3.9 BAR", "4.0 BAR", "4.1 BAR", "4.2 BAR", "4.3 BAR", "4.4 BAR", "4.5 BAR", "4.6 BAR", "4.7 BAR", "4.8 BAR", "4.9 BAR", "5.0 BAR"};
    public static String[] temperatureOptions = {"55 ℃", "56 ℃", "57 ℃", "58 ℃", "59 ℃", "60 ℃", "61 ℃", "62 ℃", "63 ℃", "64 ℃", "65 ℃", "66 ℃", "67 ℃", "68 ℃", "69 ℃", "70 ℃", "71 ℃", "72 ℃", "73 ℃", "74 ℃", "75 ℃","76 ℃", "77 ℃", "78 ℃", "79 ℃", "80 ℃"};
    public static String[] modeOptions = {"自动", "白天", "夜晚"};
    public static String[] levelOptions = {"低", "高"};
    /**
     * 70 to 90 ℃, 21 entries; index 0 here is 70 ℃ but 55 ℃ in temperatureOptions, so an index
     * from one list does not select the same value in the other.
     */
    public static String[] highTemperatureOptions = {"70 ℃", "71 ℃", "72 ℃", "73 ℃", "74 ℃", "75 ℃", "76 ℃", "77 ℃", "78 ℃", "79 ℃", "80 ℃","81 ℃","82 ℃","83 ℃","84 ℃", "85 ℃", "86 ℃", "87 ℃", "88 ℃", "89 ℃", "90 ℃"};

    /**
     * True when nothing or an empty string was saved, since the read falls back to an empty
     * default.
     */
    public static boolean isTableEmpty() {
        return TextUtils.isEmpty(PreferenceUtil.getString2(TuHuApplication.getInstance(), "TuhuIoTTools", "", PreferenceUtil.SP_KEY.TH_TABLE));
    }

    /**
     * Returns 0 for any name with an unknown prefix; a null name throws.
     */
    public static int getDeviceType(String name) {
        if (name.startsWith("TT3N")) {
            return 2;
        } else if (name.startsWith("TT7N")) {
            return 4;
        } else if (name.startsWith("TT7")) {
            return 3;
        }
        return 0;
    }

    /**
     * Builds a new filter on each call, covering connection state, discovered services, incoming
     * data and the per-characteristic read results.
     */
    public static IntentFilter createBluetoothFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.ts.sdk.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.ts.sdk.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.ts.sdk.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.ts.sdk.bluetooth.le.ACTION_DATA_AVAILABLE");
        filter.addAction("com.ble.bugoo_ibeacon_tire_data");
        filter.addAction("com.ts.sdk.bluetooth.le.action_diff_device_connected");
        filter.addAction("com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFU_UUID");
        filter.addAction("com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFL_UUID");
        filter.addAction("com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRU_UUID");
        filter.addAction("com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRL_UUID");
        filter.addAction("com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TF_UUID");
        filter.addAction("com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TR_UUID");
        filter.addAction("com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_VOLUME_UUID");
        filter.addAction("com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_BREATHE_UUID");
        return filter;
    }

    public static void saveTable(String table) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), "TuhuIoTTools", table, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Codes 1 to 4 map to right front, left front, right rear and left rear; any other code gives
     * an empty string, and a null code throws.
     */
    public static String getWheelPosition(String data) {
        switch (data) {
            case "1":
                return "右前轮";
            case "2":
                return "左前轮";
            case "3":
                return "右后轮";
            case "4":
                return "左后轮";
            default:
                return "";
        }
    }

    public String getSavedTable() {
        return PreferenceUtil.getString2(TuHuApplication.getInstance(), "TuhuIoTTools", "", PreferenceUtil.SP_KEY.TH_TABLE);
    }
}
