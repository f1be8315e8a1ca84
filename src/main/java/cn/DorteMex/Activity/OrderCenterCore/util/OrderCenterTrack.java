package cn.DorteMex.Activity.OrderCenterCore.util;

import android.content.Context;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Tracking of the order centre (order list, search, comments). Every call reports one event through
 * EventTracker with the tree's event names (clickElement for taps, showElement for what is shown);
 * the properties are named as the parameters. Event and element names with no value in the tree
 * carry their own name.
 */
public final class OrderCenterTrack {

    private static final String CLICK_ELEMENT = "clickElement";
    private static final String SHOW_ELEMENT = "showElement";

    private OrderCenterTrack() {
    }

    /**
     * A tap on the customer-service entry of the order list.
     */
    public static void trackCustomerService(Context context) {
        JSONObject json = new JSONObject();
        put(json, "elementId", "trackCustomerService");
        report(CLICK_ELEMENT, json);
    }

    public static void trackClick(String elementId) {
        JSONObject json = new JSONObject();
        put(json, "elementId", elementId);
        report(CLICK_ELEMENT, json);
    }

    /**
     * A tap reported under an own event name (a status tab, a search), with no content.
     */
    public static void trackEvent(String eventName) {
        report(eventName, new JSONObject());
    }

    public static void trackEvent(String eventName, String content) {
        JSONObject json = new JSONObject();
        put(json, "content", content);
        report(eventName, json);
    }

    public static void trackClickElement(String pageName, String elementId, String url, String content) {
        JSONObject json = new JSONObject();
        put(json, "pageName", pageName);
        put(json, "elementId", elementId);
        put(json, "url", url);
        put(json, "content", content);
        report(CLICK_ELEMENT, json);
    }

    /**
     * A tap on an element of the (React Native) order list page.
     */
    public static void trackRnEvent(String pageName, String elementId, String url, String content) {
        trackClickElement(pageName, elementId, url, content);
    }

    /**
     * Elements shown on the (React Native) order list page.
     */
    public static void trackRnShow(String pageName, JSONArray content, String url, String elementId) {
        JSONObject json = new JSONObject();
        put(json, "pageName", pageName);
        put(json, "content", content);
        put(json, "url", url);
        put(json, "elementId", elementId);
        report(SHOW_ELEMENT, json);
    }

    public static void trackTabSwitch(String tab) {
        JSONObject json = new JSONObject();
        put(json, "elementId", "trackTabSwitch");
        put(json, "tab", tab);
        report(CLICK_ELEMENT, json);
    }

    public static void trackItemClick(Context context, String orderId, String listId, int orderListTypeId) {
        JSONObject json = new JSONObject();
        put(json, "elementId", "trackItemClick");
        put(json, "orderId", orderId);
        put(json, "listId", listId);
        put(json, "orderListTypeId", orderListTypeId);
        report(CLICK_ELEMENT, json);
    }

    public static void trackNotifyShow() {
        JSONObject json = new JSONObject();
        put(json, "elementId", "trackNotifyShow");
        report(SHOW_ELEMENT, json);
    }

    public static void trackOrderList(List<?> list) {
        JSONObject json = new JSONObject();
        put(json, "elementId", "trackOrderList");
        put(json, "list", toJson(list));
        report(SHOW_ELEMENT, json);
    }

    public static void trackResults(List<?> results) {
        JSONObject json = new JSONObject();
        put(json, "elementId", "trackResults");
        put(json, "results", toJson(results));
        report(SHOW_ELEMENT, json);
    }

    public static void trackRecommendShow(List<?> feeds, String orderName) {
        JSONObject json = new JSONObject();
        put(json, "elementId", "trackRecommendShow");
        put(json, "feeds", toJson(feeds));
        put(json, "orderName", orderName);
        report(SHOW_ELEMENT, json);
    }

    private static String toJson(List<?> list) {
        try {
            return list == null ? "[]" : JSON.toJSONString(list);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            return "[]";
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    private static void report(String eventName, JSONObject json) {
        try {
            EventTracker.getInstance().track2(eventName, json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
