package cn.DorteMex.Activity.battery;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONObject;

/**
 * Tracking of the battery page: its location prompt and its coupon-center entry (the floating
 * bubble and its tap).
 */
public class BatteryTrackHelper {

    /** The battery page's location prompt (confirm the located city) was shown. */
    public static void trackLocationPopShow() {
        EventTracker.getInstance().track2("showElement", elementJson("battery_location_pop"));
    }

    /** The confirm button of the battery page's location prompt was tapped. */
    public static void trackLocationPopConfirmClick() {
        EventTracker.getInstance().track2("clickElement", elementJson("battery_location_pop_confirm"));
    }

    private static JSONObject elementJson(String elementId) {
        JSONObject json = new JSONObject();
        try {
            json.put("elementId", elementId);
            json.put("pageUrl", "/battery");
        } catch (org.json.JSONException ignored) {
            // put with a non-null String key and value does not throw.
        }
        return json;
    }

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
