package cn.DorteMex.util;

/**
 * 当前位置到给定坐标的距离（公里），计算见 DistanceUtil
 */
public class Distance {

    public static String getDistance(String latitude, String longitude) {
        return DistanceUtil.getDistance(latitude, longitude);
    }

    public static String getDistanceText(String latitude, String longitude) {
        return DistanceUtil.getDistance(latitude, longitude);
    }
}
