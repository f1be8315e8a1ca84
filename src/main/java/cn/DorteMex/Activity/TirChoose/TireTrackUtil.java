package cn.DorteMex.Activity.TirChoose;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;

/**
 * Click tracking of the tire promotion layouts (expand/collapse of a promotion, taking a coupon).
 * Each event goes out through EventTracker as clickElement, its properties named as the
 * parameters.
 */
public class TireTrackUtil {

    /**
     * A promotion row was expanded or collapsed; action is the button text ("展开"/"收起").
     */
    public static void trackPromotionToggle(String source, String action, String tag) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("source", source);
            jsonObject.put("action", action);
            jsonObject.put("tag", tag);
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The take-coupon button of a coupon row was clicked.
     */
    public static void trackCouponGetClick(String pageName, String ruleId, String type) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("pageName", pageName);
            jsonObject.put("ruleId", ruleId);
            jsonObject.put("type", type);
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
