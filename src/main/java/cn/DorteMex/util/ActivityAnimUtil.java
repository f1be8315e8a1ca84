package cn.DorteMex.util;

public class ActivityAnimUtil {

    public static int first;
    public static int second;

    public static void reset() {
        ActivityAnimUtil.first = 0;
        ActivityAnimUtil.second = 0;
    }

    public static void set(int first, int second) {
        ActivityAnimUtil.first = first;
        ActivityAnimUtil.second = second;
    }

}
