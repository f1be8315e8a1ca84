package com.sdk.ts.bugoosdk;

import java.util.HashMap;

public class BleConstants {
    // 最新的设备名，偏好设置键
    public static final String LATEST_DEVICE_NAME = "latest_device_name" ;

    // 最新的设备地址，偏好设置键
    public static final String LATEST_DEVICE_ADDRESS = "latest_device_address" ;

    // 是否连接过设备，偏好设置键
    public static final String HAS_CONNECTED = "has_connected" ;

    // 扫描数据需包含的字符串，偏好设置键
    public static final String IBEACON_CONTAINS = "ibeacon_contains" ;

    // Standard Bluetooth base UUID parts
    private static final String BASE_UUID_SUFFIX = "-0000-1000-8000-00805f9b34fb";
    /**
     * Each 16-bit short UUID is widened to 128 bits as "0000" + four hex digits + the base suffix,
     * e.g. "180a" becomes 0000180a-0000-1000-8000-00805f9b34fb.
     */
    private static final String SHORT_UUID_PREFIX = "0000";
    public static final String DEVICE_INFO_SERVICE_UUID = SHORT_UUID_PREFIX + "180a" + BASE_UUID_SUFFIX;
    public static final String FE95_SERVICE_UUID = SHORT_UUID_PREFIX + "fe95" + BASE_UUID_SUFFIX;
    public static final String SYSTEM_ID_CHAR_UUID = SHORT_UUID_PREFIX + "2a23" + BASE_UUID_SUFFIX;

    // Extended for bugoo
    public static final String CB09_CHAR_UUID = SHORT_UUID_PREFIX + "cb09" + BASE_UUID_SUFFIX;
    public static final String CB0A_CHAR_UUID = SHORT_UUID_PREFIX + "cb0a" + BASE_UUID_SUFFIX;
    public static final String CB0B_CHAR_UUID = SHORT_UUID_PREFIX + "cb0b" + BASE_UUID_SUFFIX;
    public static final String CB0C_CHAR_UUID = SHORT_UUID_PREFIX + "cb0c" + BASE_UUID_SUFFIX;
    public static final String CB0F_CHAR_UUID = SHORT_UUID_PREFIX + "cb0f" + BASE_UUID_SUFFIX;
    public static final String CB10_CHAR_UUID = SHORT_UUID_PREFIX + "cb10" + BASE_UUID_SUFFIX;
    public static final String CB01_CHAR_UUID = SHORT_UUID_PREFIX + "cb01" + BASE_UUID_SUFFIX;
    public static final String CB11_CHAR_UUID = SHORT_UUID_PREFIX + "cb11" + BASE_UUID_SUFFIX;
    public static final String CB12_CHAR_UUID = SHORT_UUID_PREFIX + "cb12" + BASE_UUID_SUFFIX;


    /**
     * Mutable and public: any caller can add or replace entries at runtime. Keys are two-digit
     * strings mapped to codes 0x90 to 0x95 in the order shown.
     */
    public static HashMap<String, Integer> ALARM_BIT_CODES = new HashMap<String, Integer>();
    static {
        ALARM_BIT_CODES.put("01", 0x90);
        ALARM_BIT_CODES.put("02", 0x91);
        ALARM_BIT_CODES.put("03", 0x92);
        ALARM_BIT_CODES.put("12", 0x93);
        ALARM_BIT_CODES.put("13", 0x94);
        ALARM_BIT_CODES.put("23", 0x95);
    }
}
