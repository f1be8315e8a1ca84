/*
 * Looks up and caches the system status bar height from the platform dimen resource
 * status_bar_height. Access is synchronized. Until one lookup succeeds, the preset 50 is returned.
 */
package cn.DorteMex.util.layout;

import android.content.Context;

public class OffsetUtil {

    private static final String statusBarResName = "status_bar_height";
    private static final String DIMEN_TYPE = "dimen";
    private static final String ANDROID_PKG = "android";

    private static boolean initialized = false;

    /**
     * 状态栏高度
     */
    private static int statusBarHeight = 50;

    public static synchronized int getStatusBarHeight(Context context) {
        if (!initialized) {
            int identifier = context.getResources().getIdentifier(statusBarResName, DIMEN_TYPE, ANDROID_PKG);
            // getIdentifier returns 0 when the resource is missing. initialized then stays false
            // and the next call tries the lookup again.
            if (identifier > 0) {
                int statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
                OffsetUtil.statusBarHeight = statusBarHeight;
                initialized = true;
                String s = String.format("Get status bar height %d", statusBarHeight);
            }
        }

        return statusBarHeight;
    }


}
