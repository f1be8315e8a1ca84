package cn.dortemex.baseutility.util;

/**
 * Base of the location clients. The latest resolved fix is kept in static fields shared by every
 * client and read through the static getters; a field stays null until a fix sets it.
 */
public abstract class LocationUtil {

    /**
     * 省份
     */
    protected static String activityIcon;

    /**
     * 城市
     */
    protected static String DEFAULT_STATE;

    /**
     * 区县
     */
    protected static String serviceIcon;

    /**
     * 详细地址
     */
    protected static String car;

    /**
     * 街道 + 门牌号（短地址）
     */
    protected static String activityId;

    /**
     * 纬度
     */
    protected static String lat;

    /**
     * 经度
     */
    protected static String lng;

    /**
     * Whether the map SDK has been initialised by a client.
     */
    protected static boolean selectedActivity;

    /**
     * Number of resolved fixes counted for the one-time report.
     */
    protected static int locateCount;

    public abstract void locate();

    public abstract boolean isLocating();

    public abstract void stopLocating();

    public abstract void destroy();

    public static String getProvince() {
        return activityIcon;
    }

    public static String getCity() {
        return DEFAULT_STATE;
    }

    public static String getDistrict() {
        return serviceIcon;
    }

    public static String getAddress() {
        return car;
    }

    public static String getShortAddress() {
        return activityId;
    }

    public static String getLatitude() {
        return lat;
    }

    public static String getLongitude() {
        return lng;
    }

    /**
     * 定位结果回调
     */
    public interface LocationCallback2 {

        void onLocationOK(String city, String province, String district);

        void onLocationError();
    }
}
