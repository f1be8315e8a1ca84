package cn.DorteMex.location;

import android.content.Context;
import android.text.TextUtils;

import app.location.LocationPrefs;

/**
 * 本地保存的当前地区（省/市/区、城市id、经纬度、标题栏地区名）的读写，数据存放在 LocationPrefs；
 * 读取时没有保存值则返回传入的默认值
 */
public class LocationUtil {

    private LocationUtil() {
    }

    // ---- 读取 ----

    public static String getProvince(Context context, String defaultValue) {
        return LocationPrefs.getPp(context, defaultValue);
    }

    public static String getProvinceId(Context context, String defaultValue) {
        return LocationPrefs.getProvinceId(context, defaultValue);
    }

    public static String getCity(Context context, String defaultValue) {
        return LocationPrefs.getPc(context, defaultValue);
    }

    public static String getCityName(Context context, String defaultValue) {
        return getCity(context, defaultValue);
    }

    public static String getCityId(Context context, String defaultValue) {
        return LocationPrefs.getCityId(context, defaultValue);
    }

    public static String getCityCode(Context context, String defaultValue) {
        return getCityId(context, defaultValue);
    }

    public static String getDistrict(Context context, String defaultValue) {
        return LocationPrefs.getPd(context, defaultValue);
    }

    public static String getLatitude(Context context, String defaultValue) {
        return LocationPrefs.getLat(context, defaultValue);
    }

    public static String getLongitude(Context context, String defaultValue) {
        return LocationPrefs.getLng(context, defaultValue);
    }

    /**
     * 标题栏显示的地区名
     */
    public static String getTitleLocation(Context context, String defaultValue) {
        return LocationPrefs.getTitleCity(context, defaultValue);
    }

    public static String getArea(Context context, String defaultValue) {
        return getTitleLocation(context, defaultValue);
    }

    public static String getProvinceName(Context context, String defaultValue) {
        return getProvince(context, defaultValue);
    }

    public static String getSelectedProvince(Context context, String defaultValue) {
        return getProvince(context, defaultValue);
    }

    public static String getProvinceCode(Context context, String defaultValue) {
        return getProvinceId(context, defaultValue);
    }

    public static String getCurrentCity(Context context, String defaultValue) {
        return getCity(context, defaultValue);
    }

    public static String getSelectedDistrict(Context context, String defaultValue) {
        return getDistrict(context, defaultValue);
    }

    /**
     * 用户选择的地区（见 setSelectedCity）
     */
    public static String getSelectedCity(Context context, String defaultValue) {
        return LocationPrefs.getLocation(context, defaultValue);
    }

    public static String getManualCity(Context context, String defaultValue) {
        return getSelectedCity(context, defaultValue);
    }

    // ---- 保存 ----

    public static void setRegion(Context context, String province) {
        LocationPrefs.setPp(context, province);
    }

    public static void saveProvince(Context context, String province) {
        setRegion(context, province);
    }

    public static void setProvinceId(Context context, String provinceId) {
        LocationPrefs.setProvinceId(context, provinceId);
    }

    public static void setBelong(Context context, String city) {
        LocationPrefs.setPc(context, city);
    }

    public static void saveCity(Context context, String city) {
        setBelong(context, city);
    }

    public static void setCityId(Context context, String cityId) {
        LocationPrefs.setCityId(context, cityId);
    }

    public static void setDistrict(Context context, String district) {
        LocationPrefs.setPd(context, district);
    }

    public static void saveDistrict(Context context, String district) {
        setDistrict(context, district);
    }

    /**
     * 用户选择的地区（区县或城市）
     */
    public static void setSelectedCity(Context context, String area) {
        LocationPrefs.setLocation(context, area);
    }

    public static void setTitleLocation(Context context, String area) {
        LocationPrefs.setTitleCity(context, area);
    }

    public static void saveProvinceCode(Context context, String provinceId) {
        setProvinceId(context, provinceId);
    }

    public static void saveCityCode(Context context, String cityId) {
        setCityId(context, cityId);
    }

    public static void saveLocationDistrict(Context context, String district) {
        setDistrict(context, district);
    }

    public static void saveStreet(Context context, String street) {
        LocationPrefs.setStreet(context, street);
    }

    /** Street id beside the street name in the location prefs (key in the style of "Street"/"CityId"). */
    public static void saveStreetId(Context context, String streetId) {
        cn.DorteMex.util.PreferenceUtil.putString(context, "StreetId", streetId, cn.DorteMex.util.PreferenceUtil.SP_KEY.TH_LOC);
    }

    /** The area the user chose (a district here), as setSelectedCity stores it. */
    public static void saveSelectedDistrict(Context context, String district) {
        setSelectedCity(context, district);
    }

    // ---- 比较用 ----

    /**
     * 为空时取已保存的值，否则原样返回
     */
    public static String normalizeProvince(Context context, String province) {
        return TextUtils.isEmpty(province) ? getProvince(context, "") : province;
    }

    public static String normalizeCity(Context context, String city) {
        return TextUtils.isEmpty(city) ? getCity(context, "") : city;
    }

    public static String normalizeDistrict(Context context, String district) {
        return TextUtils.isEmpty(district) ? getDistrict(context, "") : district;
    }
}
