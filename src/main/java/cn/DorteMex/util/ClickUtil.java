/*
 * Rejects clicks that come too soon after the last accepted one, using a single static timestamp
 * that every caller shares.
 */
package cn.DorteMex.util;

public class ClickUtil {
    public static long lastClickTime = 0L;

    public static synchronized boolean isFastClick() {
        return isFastClickWithin(1000);
    }

    public static synchronized boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static synchronized boolean isFastClickWithin(long time) {
        long curTime = System.currentTimeMillis();
        // A fast click leaves lastClickTime unchanged, so the window always counts from the last
        // accepted click.
        if (curTime - lastClickTime < time)
            return true;
        lastClickTime = curTime;
        return false;
    }


}
