/*
 * Static helpers for a tire-pressure feature: fixed option arrays, a stored "table" string, wheel
 * and device-type lookups, and a broadcast IntentFilter. The table is one preference entry, key
 * "TuhuIoTTools" in the TH_TABLE group. saveTable writes it, and getTable and isTableEmpty read
 * it, so those three share state and nothing else here does. All members are static except
 * getTable, which needs an instance.
 */
package cn.DorteMex.Activity.tuhuIoT;

import android.content.IntentFilter;
import android.text.TextUtils;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

public class IoTTirePressureTools {

    /**
     * There are 31 entries from 2.0 to 5.0 BAR in 0.1 steps, so index i is 2.0 + 0.1·i (index 8 is
     * 2.8). Three entries carry trailing Chinese text after the value, so a parser must read only
     * the leading number.
     */
    public static String[] pressureValues = new String[]{"2.0 BAR", "2.1 BAR", "2.2 BAR", "2.3 BAR", "2.4 BAR 小轿车推荐胎压值",
            "2.5 BAR", "2.6 BAR 休旅车推荐胎压值", "2.7 BAR", "2.8 BAR 皮卡车推荐胎压值", "2.9 BAR", "3.0 BAR",
            "3.1 BAR", "3.2 BAR", "3.3 BAR", "3.4 BAR", "3.5 BAR", "3.6 BAR", "3.7 BAR", "3.8 BAR", "3.9 BAR",
            "4.0 BAR", "4.1 BAR", "4.2 BAR", "4.3 BAR", "4.4 BAR", "4.5 BAR", "4.6 BAR", "4.7 BAR", "4.8 BAR",
            "4.9 BAR", "5.0 BAR"};

    /**
     * There are 26 entries from 55 to 80 ℃, so index i is 55 + i (index 10 is 65 ℃).
     */
    public static String[] temperatureValues = new String[]{"55 ℃", "56 ℃", "57 ℃", "58 ℃", "59 ℃", "60 ℃", "61 ℃",
            "62 ℃", "63 ℃", "64 ℃", "65 ℃", "66 ℃", "67 ℃", "68 ℃", "69 ℃", "70 ℃", "71 ℃", "72 ℃", "73 ℃", "74 ℃",
            "75 ℃", "76 ℃", "77 ℃", "78 ℃", "79 ℃", "80 ℃"};

    public static String[] lightModes = new String[]{"自动", "白天", "夜晚"};

    public static String[] levels = new String[]{"低", "高"};

    /**
     * There are 21 entries from 70 to 90 ℃, so index i is 70 + i. The values overlap
     * temperatureValues from 70 to 80 but sit at different indexes.
     */
    public static String[] highTemperatureValues = new String[]{"70 ℃", "71 ℃", "72 ℃", "73 ℃", "74 ℃", "75 ℃",
            "76 ℃", "77 ℃", "78 ℃", "79 ℃", "80 ℃", "81 ℃", "82 ℃", "83 ℃", "84 ℃", "85 ℃", "86 ℃", "87 ℃",
            "88 ℃", "89 ℃", "90 ℃"};

    /**
     * Passes "" as the default, so a missing entry and an empty stored string both count as empty.
     */
    public static boolean isTableEmpty() {
        return TextUtils.isEmpty(PreferenceUtil.getString(TuHuApplication.getInstance(), "TuhuIoTTools", "", PreferenceUtil.SP_KEY.TH_TABLE));
    }

    /**
     * Maps "1" to "4" onto indexes 0 to 3 and then onto a label; for example "3" gives 2 and then
     * "右后轮". Any other string gives "", and a null position throws NullPointerException from the
     * string switch.
     */
    public static String getWheelPosition(String position) {
        int i = 0;

        switch (position) {
            case "1":
                i = 0;
                break;
            case "2":
                i = 1;
                break;
            case "3":
                i = 2;
                break;
            case "4":
                i = 3;
                break;
            default:
                i = -1;
        }
        switch (i) {
            case 0:
                return "右前轮";
            case 1:
                return "左前轮";
            case 2:
                return "右后轮";
            case 3:
                return "左后轮";
            default:
                return "";
        }
    }

    /**
     * Reads the same entry that saveTable writes, with "" passed as the default.
     */
    public String getTable() {
        return PreferenceUtil.getString(TuHuApplication.getInstance(), "TuhuIoTTools", "", PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Builds a filter for 14 broadcast actions: six connection, service and data events plus eight
     * characteristic-read actions. A receiver registered with it gets any of them, and the order
     * of addAction calls does not matter.
     */
    public static IntentFilter buildGattIntentFilter() {
        String tirePfuCharUuid = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFU_UUID";
        String tirePflCharUuid = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PFL_UUID";
        String tirePruCharUuid = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRU_UUID";
        String tirePrlCharUuid = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_PRL_UUID";
        String tireTrCharUuid = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TR_UUID";
        String tireTfCharUuid = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_TF_UUID";
        String tireVolumeCharUuid = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_VOLUME_UUID";
        String tireBreatheCharUuid = "com.ts.sdk.bluetooth.le.gatt_char_read.TIRE_BREATHE_UUID";
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.ts.sdk.bluetooth.le.ACTION_GATT_CONNECTED");
        localIntentFilter.addAction("com.ts.sdk.bluetooth.le.ACTION_GATT_DISCONNECTED");
        localIntentFilter.addAction("com.ts.sdk.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        localIntentFilter.addAction("com.ts.sdk.bluetooth.le.ACTION_DATA_AVAILABLE");
        localIntentFilter.addAction("com.ble.bugoo_ibeacon_tire_data");
        localIntentFilter.addAction("com.ts.sdk.bluetooth.le.action_diff_device_connected");
        localIntentFilter.addAction(tirePfuCharUuid);
        localIntentFilter.addAction(tirePflCharUuid);
        localIntentFilter.addAction(tirePruCharUuid);
        localIntentFilter.addAction(tirePrlCharUuid);
        localIntentFilter.addAction(tireTfCharUuid);
        localIntentFilter.addAction(tireTrCharUuid);
        localIntentFilter.addAction(tireVolumeCharUuid);
        localIntentFilter.addAction(tireBreatheCharUuid);
        return localIntentFilter;
    }

    /**
     * Prefixes are tested in order: "TT3N" gives 2, "TT7" gives 3, and anything else gives 0 (for
     * example "TT7A01" gives 3). A null tireId throws NullPointerException.
     */
    public static int getDeviceType(String tireId) {
        if (tireId.startsWith("TT3N")) {
            return 2;
        }
        if (tireId.startsWith("TT7")) {
            return 3;
        }
        return 0;

    }

    /**
     * Overwrites the single entry read by getTable and isTableEmpty.
     */
    public static void saveTable(String table) {
        PreferenceUtil.putString(TuHuApplication.getInstance(), "TuhuIoTTools", table, PreferenceUtil.SP_KEY.TH_TABLE);
    }
}
