package cn.DorteMex.util;

import android.text.TextUtils;

import java.math.BigDecimal;

import cn.dortemex.baseutility.util.LocationHelper;

/**
 * 两点间距离（公里，保留两位小数）；无法计算时返回空串
 */
public class DistanceUtil {

    private static final double EARTH_RADIUS = 6378.137;

    /**
     * 当前位置到给定坐标的距离
     */
    public static String getDistance(String latitude, String longitude) {
        return getDistance(LocationHelper.getLatitude(), LocationHelper.getLongitude(), latitude, longitude);
    }

    public static String calcDistance(String latitude, String longitude) {
        return getDistance(latitude, longitude);
    }

    /**
     * 两个坐标之间的距离，坐标为 0,0（未定位）或无法解析时返回空串
     */
    public static String getDistance(String lat1, String lng1, String lat2, String lng2) {
        if (TextUtils.isEmpty(lat1) || TextUtils.isEmpty(lng1) || TextUtils.isEmpty(lat2) || TextUtils.isEmpty(lng2)) {
            return "";
        }
        double startLat;
        double startLng;
        double endLat;
        double endLng;
        try {
            startLat = Double.parseDouble(lat1);
            startLng = Double.parseDouble(lng1);
            endLat = Double.parseDouble(lat2);
            endLng = Double.parseDouble(lng2);
        } catch (NumberFormatException e) {
            return "";
        }
        if ((startLat == 0 && startLng == 0) || (endLat == 0 && endLng == 0)) {
            return "";
        }
        return String.valueOf(distance(startLat, startLng, endLat, endLng));
    }

    public static String calculate(String lat1, String lng1, String lat2, String lng2) {
        return getDistance(lat1, lng1, lat2, lng2);
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return new BigDecimal(s * EARTH_RADIUS).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
