package cn.DorteMex.location;

import android.content.Context;

import app.location.LocationPrefs;

/**
 * 读写本地保存的定位/选择的城市信息，数据存放在 LocationPrefs；读取时没有保存值则返回传入的默认值
 */
public class LocationHelper2 {

    public static String getProvince(Context context, String defaultValue) {
        return LocationPrefs.getPp(context, defaultValue);
    }

    public static void saveProvince(Context context, String value) {
        LocationPrefs.setPp(context, value);
    }

    public static String getProvinceId(Context context, String defaultValue) {
        return LocationPrefs.getProvinceId(context, defaultValue);
    }

    public static void saveProvinceId(Context context, String value) {
        LocationPrefs.setProvinceId(context, value);
    }

    public static String getCity(Context context, String defaultValue) {
        return LocationPrefs.getPc(context, defaultValue);
    }

    public static void saveCity(Context context, String value) {
        LocationPrefs.setPc(context, value);
    }

    public static String getCityId(Context context, String defaultValue) {
        return LocationPrefs.getCityId(context, defaultValue);
    }

    public static void saveCityId(Context context, String value) {
        LocationPrefs.setCityId(context, value);
    }

    public static String getDistrict(Context context, String defaultValue) {
        return LocationPrefs.getPd(context, defaultValue);
    }

    public static void saveDistrict(Context context, String value) {
        LocationPrefs.setPd(context, value);
    }

    /**
     * 标题栏显示的地区名
     */
    public static String getDisplayArea(Context context, String defaultValue) {
        return LocationPrefs.getTitleCity(context, defaultValue);
    }

    public static void saveDisplayArea(Context context, String value) {
        LocationPrefs.setTitleCity(context, value);
    }

    public static void saveLocationArea(Context context, String value) {
        LocationPrefs.setLocation(context, value);
    }

    public static String getLatitude(Context context, String defaultValue) {
        return LocationPrefs.getLat(context, defaultValue);
    }

    public static String getLongitude(Context context, String defaultValue) {
        return LocationPrefs.getLng(context, defaultValue);
    }
}
