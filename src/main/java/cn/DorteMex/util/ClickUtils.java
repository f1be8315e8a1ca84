package cn.DorteMex.util;

/**
 * 防重复点击：两次点击间隔不到 {@link #MIN_CLICK_INTERVAL} 毫秒时视为重复。
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * @return 距上次点击不到间隔时为 true（本次点击应忽略）
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
