/*
 * Computes great-circle distance between latitude/longitude pairs with the haversine formula on a
 * sphere of radius EARTH_RADIUS, rounding half-up to two decimals. calculateDistance works on
 * doubles. calculateDistanceText parses strings, returns fixed texts for an all-zero current
 * position or for unparsable input, and otherwise returns the number as a string. The two getters
 * feed it LocationHelper's current position and turn a failure or a zero result into an empty
 * string.
 */
package cn.DorteMex.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.dortemex.baseutility.util.LocationHelper;

import java.math.BigDecimal;

/**
 * 距离计算工具类
 */

public class DistanceUtil2 {

    private static final double EARTH_RADIUS = 6378.137;

    /**
     * The second point's longitude comes before its latitude in the parameters. The result is in
     * kilometres; one degree of latitude along a meridian gives 111.32.
     */
    public static double calculateDistance(double lat1, double lng1, double lng2, double lat2) {
        double latHalf1 = DistanceUtil2.toRadians(lat1) - DistanceUtil2.toRadians(lat2);
        double lngHalf1 = DistanceUtil2.toRadians(lng1 - lng2);
        double lat = Math.pow(Math.sin(latHalf1 / 2), 2) + Math.cos(DistanceUtil2.toRadians(lat1)) * Math.cos(DistanceUtil2.toRadians(lat2)) * Math.pow(Math.sin(lngHalf1 / 2), 2);
        double sComputeWith = 2 * EARTH_RADIUS * Math.asin(Math.sqrt(lat));
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP.
        BigDecimal bigDecimal = new BigDecimal(sComputeWith).setScale(2, 4);
        return bigDecimal.doubleValue();
    }


    /**
     * 计算到当前位置的距离
     */
    @Deprecated
    public static String getDistanceText(@Nullable String longitude, @Nullable String latitude) {
        String distanceTo = calculateDistanceText(LocationHelper.getLongitude(),
                LocationHelper.getLatitude(), longitude, latitude);
        if (!TextUtils.isEmpty(distanceTo) && !"无法计算".equals(distanceTo) && !"0.00".equals(distanceTo) && !"0.0".equals(distanceTo)) {
            return distanceTo;
        }

        return "";
    }

    //计算距离
    public static String calculateDistanceText(String nowLongitude, String nowLatitude, String longitude, String latitude) {
        // Both current coordinates being the string "0" is treated as no known position.
        if (TextUtils.equals("0", nowLongitude) && TextUtils.equals("0", nowLatitude)) {
            return "0.00";
        }
        double lat1;
        double lng1;
        double lat2;
        double lng2;
        // A null or non-numeric string makes parseDouble throw, so any bad input yields the
        // failure text instead of an exception.
        try {
            lat1 = Double.parseDouble(nowLatitude);
            lng1 = Double.parseDouble(nowLongitude);
            lat2 = Double.parseDouble(latitude);
            lng2 = Double.parseDouble(longitude);
        } catch (Exception e) {
            return "无法计算";
        }
        double latHalf1 = DistanceUtil2.toRadians(lat1) - DistanceUtil2.toRadians(lat2);
        double lngHalf1 = DistanceUtil2.toRadians(lng1 - lng2);
        double sin1 = Math.pow(Math.sin(latHalf1 / 2), 2);
        double cos1 = Math.cos(DistanceUtil2.toRadians(lat1)) * Math.cos(DistanceUtil2.toRadians(lat2));
        double cos2 = Math.pow(Math.sin(lngHalf1 / 2), 2);
        double result = cos1 * cos2;
        double add1 = sin1 + result;
        double sqrt = Math.sqrt(add1);
        double asin = Math.asin(sqrt);
        double multi1 = 2 * EARTH_RADIUS * asin;
        BigDecimal bigDecimal = new BigDecimal(multi1).setScale(2, 4);
        // The double-to-String step drops trailing zeros, so a zero distance comes back as "0.0"
        // and 1.50 as "1.5"; that is why the getters test "0.0" as well as "0.00".
        return (bigDecimal.doubleValue()) + "";
    }

    /**
     * 计算到当前位置的距离
     */
    public static String getDistanceToCurrent(@Nullable String latitude, @Nullable String longitude) {
        String distanceTo = calculateDistanceText(LocationHelper.getLongitude(),
                LocationHelper.getLatitude(), longitude, latitude);
        if (!TextUtils.isEmpty(distanceTo) && !"无法计算".equals(distanceTo) && !"0.00".equals(distanceTo) && !"0.0".equals(distanceTo)) {
            return distanceTo;
        }

        return "";
    }

    private static double toRadians(double x) {
        return x * Math.PI / 180;
    }
}
