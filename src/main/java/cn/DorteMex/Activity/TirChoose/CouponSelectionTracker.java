package cn.DorteMex.Activity.TirChoose;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

/**
 * Tracking of the tire list's car-model bar: the bar tip (tire pressure / health state) being shown
 * and tapped, and a size chosen in the size page's dialog. Reports "showElement"/"clickElement" through the app's EventTracker with the tip's
 * status as property. The element id has no value in the tree and carries its own name.
 */
public class CouponSelectionTracker {

    private static final String CLICK_ELEMENT = "clickElement";
    private static final String SHOW_ELEMENT = "showElement";
    private static final String BAR_TIP = "BAR_TIP";
    private static final String PELTA_VIK_SELECTED = "PELTA_VIK_SELECTED";

    /** The bar tip with [status] was shown. */
    public static void trackBarTipExposure(int status) {
        report(SHOW_ELEMENT, status);
    }

    /** The bar tip with [status] was tapped. */
    public static void trackBarTipClick(int status) {
        report(CLICK_ELEMENT, status);
    }

    /** The size [peltaVik] was chosen in the size dialog of the size page. */
    public static void trackSelected(String peltaVik) {
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", PELTA_VIK_SELECTED);
            json.put("content", peltaVik);
            EventTracker.getInstance().track2(CLICK_ELEMENT, json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    private static void report(String eventName, int status) {
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", BAR_TIP);
            json.put("status", status);
            EventTracker.getInstance().track2(eventName, json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
