/*
 * Gathers the OS release, model and brand from android.os.Build into an ordered map, which can be
 * wrapped under the deviceInfo key as a JSON request body.
 */
package cn.DorteMex.util;

import android.os.Build;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *
 * @描述 获取设备信息的工具类
 */
public final class DeviceInfoUtil {
    public static final String DEVICE_BRAND_KEY = "deviceBrand";
    public static final String DEVICE_INFO_KEY = "deviceInfo";
    public static final String DEVICE_MODEL_KEY = "deviceModel";
    public static final String DEVICE_OS_KEY = "deviceOS";
    
    public static void putDeviceInfo(Map<String, Object> params) {
        if (params != null) {
            params.put(DEVICE_INFO_KEY, getDeviceInfo());
        }
    }
    
    public static Map<String, Object> getDeviceInfo() {
        Map<String, Object> deviceInfo = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so the JSON lists deviceOS, deviceModel and
        // deviceBrand in that order; a release of 14 gives the value Android 14.
        deviceInfo.put(DEVICE_OS_KEY, "Android " + Build.VERSION.RELEASE);
        deviceInfo.put(DEVICE_MODEL_KEY, Build.MODEL);
        deviceInfo.put(DEVICE_BRAND_KEY, Build.BRAND);
        return deviceInfo;
    }
    
    public static RequestBody buildDeviceInfoBody() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        putDeviceInfo(params);
        // Produces {"deviceInfo":{...}} as UTF-8 JSON through Gson.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }


}
