package com.telriren.android.device.probe2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.async.device.SystemInfoCollector;
import com.telriren.android.sensor.info.handler.HandlerRegistry;
import com.telriren.android.il11ii1i11lili1l11l1ii.config.Config;

public class SystemInfoProvider {

   public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName) {
       if (!Config.uploadEnabled) return null;
       try {
           SystemInfoCollector handler = (SystemInfoCollector) HandlerRegistry.
               get(decodeString("", 19));
           return handler != null ? handler.getPackageInfo(packageManager, packageName)
                   : null;
       } catch (final Exception ignored) {
           // ignored
       }
       return null;
   }

    public static String getSerialNumber() {
        if (Config.uploadEnabled) {

            SystemInfoCollector handler = (SystemInfoCollector) HandlerRegistry.
                    get(decodeString("", 53));
            String sn = handler != null ? handler.getSystemProperty() : null;
            final String s = sn == null ? "" : sn;
            return s;
        } else {
            return "";
        }
    }

    public static String getDeviceId(Context context) {

        if (Config.uploadEnabled) {
            SystemInfoCollector handler = (SystemInfoCollector) HandlerRegistry.
                    get(decodeString("", 27));
            String deviceId = handler != null ?
                    handler.getSerialNumber(context) : null;
            final String s = deviceId == null ? "" : deviceId;
            return s;
        } else {
            return "";
        }
    }

    public static String getRunningInfo(Context context, ActivityManager activityManager) {
        if (Config.uploadEnabled && Config.secureEnabled) {
            SystemInfoCollector handler = (SystemInfoCollector) HandlerRegistry.
                    get(decodeString("", 71));
            String runningInfo = handler != null ?
                    handler.getProcessName(context, activityManager) : null;
            final String s = runningInfo == null ? "" : runningInfo;
            return s;
        } else {
            return "";
        }
    }

    /**
     * 解码字符串密文
     *
     * @param encodeStr 16 进制密文
     * @param key       解码 key，byte 取值
     * @return 解码后的字符串
     */
    private static String decodeString(String encodeStr, int key) {
        try {
            int keyInt = 126;
            int n = keyInt;
            int j = 18;
            byte[] encodeBytes = new byte[encodeStr.length() / 2];
            char[] encodeChars = encodeStr.toCharArray();
            for (int k = 0; k < encodeBytes.length; k++) {
                encodeBytes[k] = (byte) (("".indexOf(encodeChars[k * 2]) << 4) | "".indexOf(encodeChars[k * 2 + 1]));
            }
            byte each = (byte) (key ^ n);
            encodeBytes[0] = (byte) (encodeBytes[0] ^ j);
            for (int i = 1; i < encodeBytes.length; i++) {
                encodeBytes[i] = (byte) (encodeBytes[i] ^ each ^ encodeBytes[i - 1]);
            }
            return new String(encodeBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
