package com.telriren.android.async.device;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;

public class WifiCollector extends ReflectiveCollector {
    public static final String className;
    static {
        className = decode("", 56);
    }

    public WifiCollector(final Class targetClass) {
        super(targetClass);
        methodName = decode("", 52);
        propertyName = decode("", 34);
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
            byte b = (byte) (i ^ 0x31);
            byte b2 = (byte) (bytes[0] ^ 0x7e);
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

    public String getWifiLocation(final Context context, final LocationManager locationManager) {
        return (String) invokeMethod(decode("", 123), context, locationManager, Config.debugEnabled, 0x35);
    }

    public String getWifiMac(final WifiInfo wifiInfo) {
        return (String) invokeMethod(decode("", 7), new Object[0]);
    }

    public String getWifiManagerInfo(final WifiManager wifiManager) {
        return (String) invokeMethod(decode("", 29), new Object[0]);
    }
}
