package com.telriren.android.async.device;

import android.net.wifi.WifiInfo;

import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;

public class WifiInfoCollector extends ReflectiveCollector {
    public static final String className;

    static {
        className = decode("", 117);
    }

    public WifiInfoCollector(final Class targetClass) {
        super(targetClass);
        methodName = decode("", 77);
        propertyName = decode("", 49);
    }

    private static String decode(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int k = j * 2;
                bytes[j] = (byte) (((byte) ("".indexOf(chars[k]) << 4)) | ((byte) "".indexOf(chars[k + 1])));
            }
            byte b = (byte) (i ^ 0x2e);
            byte b2 = (byte) (bytes[0] ^ 0x5a);
            bytes[0] = b2;
            for (int l = 1; l < length; l++) {
                b2 = (byte) (bytes[l] ^ b2 ^ b);
                bytes[l] = b2;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getWifiInfoField(final WifiInfo wifiInfo, final String s) {
        return (String) invokeMethod(decode("", 2), wifiInfo, s, Config.debugEnabled);
    }
}
