/*
 * Throttles clicks with one static timestamp that every caller in the process shares, not one per
 * view.
 */
package com.dortemex.android.lib.util;

public class ScreenUtil {

    public static long lastClickTime = 0;
    public static final long INTERVAL_MILLIS = 1000;


    /**
     * 防止快速点击
     *
     * @return 是否快速点击
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged. Clicks at 0, 600 and 1100 ms return
        // false, true and false.
        if (currentTime - lastClickTime < INTERVAL_MILLIS) {
            // 点击太快
            return true;
        } else {
            // 刷新时间
            lastClickTime = currentTime;
            return false;
        }
    }


}
