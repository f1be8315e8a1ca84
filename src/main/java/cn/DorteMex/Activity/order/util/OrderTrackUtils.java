package cn.DorteMex.Activity.order.util;

import android.content.Context;

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Tracking of the order detail page. Every call reports one event through EventTracker with the
 * tree's event names (clickElement for taps, showElement for what is shown); the properties are
 * named as the parameters.
 */
public final class OrderTrackUtils {

    private static final String CLICK_ELEMENT = "clickElement";
    private static final String SHOW_ELEMENT = "showElement";

    private OrderTrackUtils() {
    }

    /**
     * A tap on the page (a button or entry named clickName).
     */
    public static void trackPage(Context context, String previousClassName, String pageName, String clickName,
                                 String pageType, String orderNo, String orderId, String orderButton) {
        JSONObject json = new JSONObject();
        put(json, "previousClassName", previousClassName);
        put(json, "pageName", pageName);
        put(json, "clickName", clickName);
        put(json, "pageType", pageType);
        put(json, "orderNo", orderNo);
        put(json, "orderId", orderId);
        put(json, "orderButton", orderButton);
        report(CLICK_ELEMENT, json);
    }

    /**
     * A tap on one of the order's action buttons.
     */
    public static void trackAction(String elementId, String orderId, String orderType, String content) {
        JSONObject json = new JSONObject();
        put(json, "elementId", elementId);
        put(json, "orderId", orderId);
        put(json, "orderType", orderType);
        put(json, "content", content);
        report(CLICK_ELEMENT, json);
    }

    /**
     * The action buttons shown for the order.
     */
    public static void trackActionArray(String elementId, String orderId, String orderType, JSONArray content) {
        JSONObject json = new JSONObject();
        put(json, "elementId", elementId);
        put(json, "orderId", orderId);
        put(json, "orderType", orderType);
        put(json, "content", content);
        report(SHOW_ELEMENT, json);
    }

    /**
     * The products of the order shown with their promotions.
     */
    public static void trackElements(String orderId, String orderType, String content, JSONArray promotion,
                                     JSONArray value, JSONArray promotionContent, JSONArray promotionId,
                                     JSONArray promotionName) {
        JSONObject json = new JSONObject();
        put(json, "orderId", orderId);
        put(json, "orderType", orderType);
        put(json, "content", content);
        put(json, "promotion", promotion);
        put(json, "value", value);
        put(json, "promotion_content", promotionContent);
        put(json, "promotion_id", promotionId);
        put(json, "promotion_name", promotionName);
        report(SHOW_ELEMENT, json);
    }

    /**
     * A reminder (ship / hurry the logistics) sent for the order, reported under the given event name.
     */
    public static void trackHurry(String eventName, String content, String orderId) {
        JSONObject json = new JSONObject();
        put(json, "content", content);
        put(json, "orderId", orderId);
        report(eventName, json);
    }

    /**
     * The pick-up / delivery-of-car notice: type 0 when it is shown, 1 when it is tapped.
     */
    public static void trackReceive(int type, String orderId, String orderType, String messageRemarks,
                                    List<OrderInfoItems> items) {
        JSONObject json = new JSONObject();
        put(json, "orderId", orderId);
        put(json, "orderType", orderType);
        put(json, "messageRemarks", messageRemarks);
        put(json, "items", productIds(items));
        report(type == 0 ? SHOW_ELEMENT : CLICK_ELEMENT, json);
    }

    public static void trackUpdateReceivingShow(String elementId, String orderId, String content) {
        JSONObject json = new JSONObject();
        put(json, "elementId", elementId);
        put(json, "orderId", orderId);
        put(json, "content", content);
        report(SHOW_ELEMENT, json);
    }

    public static void trackUpdateReceivingClick(String elementId, String orderId, String content) {
        JSONObject json = new JSONObject();
        put(json, "elementId", elementId);
        put(json, "orderId", orderId);
        put(json, "content", content);
        report(CLICK_ELEMENT, json);
    }

    /**
     * The after-sale AB-test route the page was shown with; nothing is sent without one.
     */
    public static void trackAbTest(String abRoute) {
        if (abRoute == null || abRoute.isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        put(json, "abRoute", abRoute);
        report(SHOW_ELEMENT, json);
    }

    /**
     * The order's product price with the products shown.
     */
    public static void trackOrderPrice(String orderId, String productPrice, List<OrderInfoItems> items) {
        JSONObject json = new JSONObject();
        put(json, "orderId", orderId);
        put(json, "productPrice", productPrice);
        put(json, "items", productIds(items));
        report(SHOW_ELEMENT, json);
    }

    /**
     * A tap in the service (hotline) dialog.
     */
    public static void trackServiceDialog(String title, String orderId, String content) {
        JSONObject json = new JSONObject();
        put(json, "title", title);
        put(json, "orderId", orderId);
        put(json, "content", content);
        report(CLICK_ELEMENT, json);
    }

    private static JSONArray productIds(List<OrderInfoItems> items) {
        JSONArray pids = new JSONArray();
        if (items != null) {
            for (OrderInfoItems item : items) {
                if (item != null && item.getProductId() != null) {
                    pids.put(item.getProductId());
                }
            }
        }
        return pids;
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
