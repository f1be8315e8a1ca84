package app.util;

import app.imageutil.ClickUtil;

/**
 * Rejects repeated clicks. The window is the one {@link ClickUtil} keeps, so a click throttled
 * here also counts there.
 */
public final class ClickThrottle {

    private ClickThrottle() {
    }

    /** True when the last accepted click was less than a second ago. */
    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }

    /** True when the last accepted click was less than delay milliseconds ago. */
    public static boolean isFastClickWithin(long delay) {
        return ClickUtil.isFastClickWithin(delay);
    }
}
