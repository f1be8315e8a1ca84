/*
 * Sends order-flow "keyNode" events at info, error or warn level. Each fixes pageUrl to
 * PLACE_ORDER_PAGE_URL and puts the description argument under orderType, not data. A
 * JSONException is dropped without a report.
 */
package app.monitor;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单链路异常分支监控
 */
public class PlaceOrderReporter extends KeyNodeReporter {

    /**
     * Sent as pageUrl on every event from this class.
     */
    public static final String PLACE_ORDER_PAGE_URL = "/placeOrder";

    /**
     * detailData goes under data; with Android's JSONObject, a null value leaves that key out.
     */
    public static void logOrderInfo(String description, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("pageUrl", PLACE_ORDER_PAGE_URL);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.INFO);
            json.put("orderType", description);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same fields as logOrderInfo with type set to error.
     */
    public static void logOrderError(String description, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("pageUrl", PLACE_ORDER_PAGE_URL);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.ERROR);
            json.put("orderType", description);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same fields as logOrderInfo with type set to warn.
     */
    public static void logOrderWarn(String description, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("pageUrl", PLACE_ORDER_PAGE_URL);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.WARN);
            json.put("orderType", description);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }
}
