package cn.DorteMex.Activity.orderlist.util;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tracking of the order list.
 */
public final class OrderListTrackUtil {

    private OrderListTrackUtil() {
    }

    /**
     * The action buttons shown for one order of the list, reported as a showElement event with
     * the buttons' texts as content.
     */
    public static void trackActionButtons(String elementId, String orderId, JSONArray buttons) {
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", elementId);
            json.put("orderId", orderId);
            json.put("content", buttons);
            EventTracker.getInstance().track2("showElement", json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
