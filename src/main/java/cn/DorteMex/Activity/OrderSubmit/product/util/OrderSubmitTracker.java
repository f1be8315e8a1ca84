package cn.DorteMex.Activity.OrderSubmit.product.util;

import org.json.JSONObject;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

/**
 * Tracking of the order submit page: reports the shown and clicked elements through
 * EventTracker, with the callers' values as properties.
 */
public final class OrderSubmitTracker {

    private OrderSubmitTracker() {
    }

    /**
     * selectPayMethodShowElement 埋点
     */
    public static void trackSelectPayMethodShow(String type, String content) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("content", content);
            EventTracker.getInstance().track2("showElement", json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * selectPayMethodClickElement 埋点
     */
    public static void trackSelectPayMethodClick(String type, String content) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("content", content);
            EventTracker.getInstance().track2("clickElement", json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * 服务项曝光埋点
     */
    public static void trackServiceItemShow(String displayName, int position) {
        try {
            JSONObject json = new JSONObject();
            json.put("displayName", displayName);
            json.put("position", position);
            EventTracker.getInstance().track2("showElement", json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
