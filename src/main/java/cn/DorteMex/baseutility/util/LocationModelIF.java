/*
 * Holds the last known location in static fields shared by every subclass and exposes it through
 * static getters, while subclasses implement requesting, starting and stopping the locating
 * itself. Because the fields are static, whatever one subclass writes is what every caller reads,
 * with no per-instance copy. The latitude and longitude getters turn a sentinel value into an
 * empty string before returning it.
 */
package cn.dortemex.baseutility.util;

import android.text.TextUtils;

public abstract class LocationModelIF {

    /**
     * tag名
     */
    protected static final String TAG = "LocationModel";

    /**
     * 版本号
     */
    protected static final int VERSION = 1;

    /**
     * 当前定位状态
     */
    protected static int status;

    /**
     * 当前城市
     */
    protected static String city = "";

    /**
     * 当前区域
     */
    protected static String district = "";

    /**
     * 当前省
     */
    protected static String province = "";

    /**
     * 当前纬度
     */
    protected static String latitude = "";

    /**
     * 当前经度
     */
    protected static String longitude = "";

    /**
     * 城市Code
     */
    protected static String cityCode = "";

    /**
     * 是否正在定位
     */
    protected static boolean locating = false;

    /**
     * 经纬度无效的字符串
     */
    public static final String NULL_SENTINEL = "4.9E-324";

    public static String getCityCode() {
        return cityCode;
    }

    public static String getCity() {
        return city;
    }

    public static String getProvince() {
        return province;
    }

    /**
     * The sentinel is matched as an exact string, and the field itself is reset to empty, not just
     * the returned value, so every later read also sees empty.
     */
    public static String getLatitude() {
        if (NULL_SENTINEL.equals(latitude))
            latitude = "";
        return latitude;
    }

    public static String getLongitude() {
        if (NULL_SENTINEL.equals(longitude))
            longitude = "";
        return longitude;
    }

    /**
     * 获取经纬度
     */
    public abstract void requestLocation();

    /**
     * Starts empty like the other place fields, and its getter returns it with no sentinel check.
     */
    protected static String address = "";

    /**
     * 是否有定位数据
     */
    public static boolean hasLocation() {
        // Reads the fields through the getters, so a sentinel value never counts as a location.
        return !TextUtils.isEmpty(getLatitude()) && !TextUtils.isEmpty(getLongitude());
    }

    public static String getDistrict() {

        return district;
    }


    /**
     * One success path carries the three place names, and one error path carries no arguments.
     */
    public interface LocationFinishListener {
        /**
         * 定位成功
         *
         * @param province 省
         * @param city     市
         * @param district 区
         */
        void onLocationOK(String province, String city, String district);

        void onLocationError();
    }


    public static String getAddress() {
        return address;
    }

    /**
     * 是否正在定位
     */
    public abstract boolean isLocating();

    /**
     * 开始定位
     */
    public abstract void startLocating();

    /**
     * 停止定位
     */
    public abstract void stopLocating();

}
