/*
 * Derives a per-device UUID from the Android ID, Build.SERIAL and a UUID built from Build fields.
 * getDeviceUuid calls the three getters, joins the non-empty parts with "|" and hashes the string
 * into a name-based UUID, so the same inputs give the same UUID on every call. Each getter prints
 * and swallows exceptions; getSerial and getBuildUuid then return "", and getAndroidId returns "".
 * When nothing usable remains, a random UUID is returned instead, which differs per call.
 */
package com.dortemex.android.lib.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备信息封装工具类
 */
public class DeviceIdUtil {

    /**
     * 获取AndroidId
     *
     * @param context 上下文
     */
    public static String getAndroidId(Context context) {
        try {
            // Settings.Secure.getString may return null, which getDeviceUuid checks for before
            // use.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * 获取设备UUID
     *
     * @param context 上下文
     */
    public static UUID getDeviceUuid(Context context) {
        StringBuilder deviceId = new StringBuilder();
        try {
            String androidId = getAndroidId(context);
            String serial = getSerial();
            // getBuildUuid is derived only from Build fields, so this part is the same on every
            // call for the same device.
            String buildUUID = getBuildUuid().replace("-", "");

            // Only non-empty parts are added, each of the first two followed by "|". For example,
            // androidId "a1", serial "" and buildUUID "b2" give "a1|b2".
            if (androidId != null && androidId.length() > 0) {
                deviceId.append(androidId).append("|");
            }
            if (serial != null && serial.length() > 0) {
                deviceId.append(serial).append("|");
            }
            if (buildUUID != null && buildUUID.length() > 0) {
                deviceId.append(buildUUID);
            }
            if (deviceId.length() > 0) {
                // nameUUIDFromBytes hashes the bytes with MD5 into a version 3 UUID, so equal
                // strings always map to equal UUIDs.
                return UUID.nameUUIDFromBytes(deviceId.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when all three parts are empty or an exception escaped the try. The result is
        // then not stable across calls.
        return UUID.randomUUID();
    }

    public static String getSerial() {
        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return serial;
    }

    public static String getBuildUuid() {
        try {
            // Each Build field contributes only its length modulo 10, one digit.
            String echo = "" + (Build.BOARD.length() % 10) + Build.BRAND.length() % 10 + (Build.DEVICE.length() % 10) + (Build.HARDWARE.length() % 10) + (Build.ID.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.SERIAL.length() % 10);
            // The high 64 bits come from the hash of the eight-digit string, sign-extended from
            // int. The low 64 bits come from the serial's hash.
            return new UUID(echo.hashCode(), ((long) Build.SERIAL.hashCode())).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On failure the empty string is returned, and getDeviceUuid skips it.
        return "";
    }
}
