package cn.DorteMex.Activity.battery;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONObject;

/**
 * Tracking of the battery page's coupon-center entry (the floating bubble and its tap).
 */
public class BatteryTrackHelper {

    public static class BatteryTrackerEvents {

        /** The coupon-center entry was tapped. */
        public static void reportCouponCenterClick() {
            EventTracker.getInstance().track2("clickElement", new JSONObject());
        }

        /** The coupon-center prompt bubble was shown. */
        public static void reportCouponCenterExposure() {
            EventTracker.getInstance().track2("showElement", new JSONObject());
        }
    }
}
