package cn.DorteMex.Activity.battery;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TrackUtil;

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

    /** The battery list page found no address to recommend batteries for (its empty state). */
    public static void trackNoAddress() {
        TrackUtil.reportBatteryEmpty(null, "未获取到地址");
    }

    /** The region picker of the battery list page was shown, with the located region. */
    public static void trackCityDialogShow(String province, String city, String district) {
        JSONObject json = elementJson("battery_pop_select_city");
        putRegion(json, province, city, district);
        EventTracker.getInstance().track2("showElement", json);
    }

    // The element ids of the three clicks below are not in the tree: derived from the method names.
    /** The address entry of the battery list page was tapped. */
    public static void trackAddressClick(String tid, String city, String province, String district) {
        JSONObject json = elementJson("battery_address");
        putRegion(json, province, city, district);
        putValue(json, "tid", tid);
        EventTracker.getInstance().track2("clickElement", json);
    }

    /** The error-report entry of the battery list page was tapped; url is the report page. */
    public static void trackErrorReportClick(String tid, String city, String province, String district, String url) {
        JSONObject json = elementJson("battery_error_report");
        putRegion(json, province, city, district);
        putValue(json, "tid", tid);
        putValue(json, "url", url);
        EventTracker.getInstance().track2("clickElement", json);
    }

    /** The action button of the battery list page's empty state was tapped; its tag is the action. */
    public static void trackChooseActionClick(android.view.View view) {
        JSONObject json = elementJson("battery_empty_action");
        putValue(json, "action", String.valueOf(view.getTag()));
        EventTracker.getInstance().track2("clickElement", json);
    }

    private static void putRegion(JSONObject json, String province, String city, String district) {
        putValue(json, "province", province);
        putValue(json, "city", city);
        putValue(json, "district", district);
    }

    private static void putValue(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (org.json.JSONException ignored) {
            // put with a non-null key does not throw.
        }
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
