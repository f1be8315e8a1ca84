package cn.DorteMex.Activity.order.track;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;

import java.util.List;

/**
 * 订单成功页、订单详情页的曝光与点击埋点：元素 id（elementId）、埋点 id（track_id）、
 * 展示或点击的文字（content）和订单号（orderId），空值不上报该字段
 */
public class OrderTrackUtil {

    private static final String CLICK = "clickElement";
    private static final String SHOW = "showElement";

    public static void trackClickElement(String elementId, String trackId, String content) {
        report(CLICK, elementId, trackId, content, null);
    }

    public static void trackClickElement(String elementId, String trackId, String content, String orderId) {
        report(CLICK, elementId, trackId, content, orderId);
    }

    /** A click whose content is a list of texts, e.g. the satisfaction icons of an order. */
    public static void trackClickElement(String elementId, String orderId, JSONArray content, String trackId) {
        report(CLICK, elementId, trackId, content, orderId);
    }

    public static void trackClickElementWithOrder(String elementId, String trackId, String content, String orderId) {
        report(CLICK, elementId, trackId, content, orderId);
    }

    public static void trackShowElement(String elementId, String trackId, String content) {
        report(SHOW, elementId, trackId, content, null);
    }

    public static void trackShowElement(String elementId, String trackId, String content, String orderId) {
        report(SHOW, elementId, trackId, content, orderId);
    }

    public static void trackShow(String elementId, String trackId) {
        report(SHOW, elementId, trackId, null, null);
    }

    public static void trackGuaranteeShow(String elementId, String trackId, String content, String orderId) {
        report(SHOW, elementId, trackId, content, orderId);
    }

    public static void trackNpsShow(String elementId, String orderId, JSONArray content, String trackId) {
        report(SHOW, elementId, trackId, content, orderId);
    }

    /** The WeChat-work entry of the order success page, with the car and the order status. */
    public static void trackWechatShow(String elementId, String orderId, JSONArray content, String trackId,
                                       String carId, String orderStatus) {
        JSONObject properties = build(elementId, trackId, content, orderId);
        try {
            putIfPresent(properties, "carId", carId);
            putIfPresent(properties, "orderStatus", orderStatus);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2(SHOW, properties);
    }

    /** A click that opens a route, with the route as url. */
    public static void trackRouteClick(String router, String content, String elementId, String trackId) {
        JSONObject properties = build(elementId, trackId, content, null);
        try {
            putIfPresent(properties, "url", router);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2(CLICK, properties);
    }

    /** A list-content exposure in the argument order of the order detail page (as trackNpsShow). */
    public static void trackShowElement(String elementId, String orderId, JSONArray content, String trackId) {
        report(SHOW, elementId, trackId, content, orderId);
    }

    public static void trackClickEvent(String elementId, String orderId, String content) {
        report(CLICK, elementId, null, content, orderId);
    }

    /**
     * A click on the order detail page reported as {@code event}, with the page it was opened from,
     * the page, the clicked area, the order and the product.
     */
    public static void trackOrderClick(Context context, String previousClassName, String className, String clickArea,
                                       String event, String orderNo, String orderId, String pid) {
        JSONObject properties = new JSONObject();
        try {
            putIfPresent(properties, "previousClassName", previousClassName);
            putIfPresent(properties, "className", className);
            putIfPresent(properties, "clickArea", clickArea);
            putIfPresent(properties, "orderNo", orderNo);
            putIfPresent(properties, "orderId", orderId);
            putIfPresent(properties, "pid", pid);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2(event, properties);
    }

    /** The notice bar of the order detail page: type 0 = shown, 1 = clicked. */
    public static void trackNotice(int type, String orderId, String orderType, String title, List<String> pids) {
        JSONObject properties = new JSONObject();
        try {
            putIfPresent(properties, "orderId", orderId);
            putIfPresent(properties, "orderType", orderType);
            putIfPresent(properties, "title", title);
            if (pids != null && !pids.isEmpty()) {
                properties.put("pids", new JSONArray(pids));
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2(type == 1 ? CLICK : SHOW, properties);
    }

    // ---- the forms the order detail page's modules call (clickElement/showElement) ----

    public static void trackClick(String elementId, String trackId, String content) {
        report(CLICK, elementId, trackId, content, null);
    }

    /** A click with the order and one value of the entry (e.g. the shop id of the WeChat entry). */
    public static void trackClick(String elementId, String orderId, String content, String trackId) {
        report(CLICK, elementId, trackId, content, orderId);
    }

    /** A click with the order type and the page it happened on (e.g. the booking entry). */
    public static void trackClick(String elementId, String orderType, String url, String trackId, String content) {
        JSONObject properties = build(elementId, trackId, content, null);
        try {
            putIfPresent(properties, "orderType", orderType);
            putIfPresent(properties, "url", url);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2(CLICK, properties);
    }

    /** An exposure with the order type and the page it happened on (e.g. the booking entry). */
    public static void trackShowWithPath(String elementId, String orderType, String url, String trackId, String content) {
        JSONObject properties = build(elementId, trackId, content, null);
        try {
            putIfPresent(properties, "orderType", orderType);
            putIfPresent(properties, "url", url);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2(SHOW, properties);
    }

    public static void trackEvent(String elementId, String orderId, String content) {
        report(CLICK, elementId, null, content, orderId);
    }

    public static void trackButtonClick(String elementId, String orderId, String content) {
        report(CLICK, elementId, null, content, orderId);
    }

    /** A click on an action button, with the order's type and product type. */
    public static void trackButtonClick(String elementId, String orderId, String orderType, String content,
                                        String trackId, String productType) {
        JSONObject properties = build(elementId, trackId, content, orderId);
        try {
            putIfPresent(properties, "orderType", orderType);
            putIfPresent(properties, "productType", productType);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2(CLICK, properties);
    }

    public static void trackShow(String elementId, String orderId, String content) {
        report(SHOW, elementId, null, content, orderId);
    }

    private static void report(String event, String elementId, String trackId, Object content, String orderId) {
        EventTracker.getInstance().track2(event, build(elementId, trackId, content, orderId));
    }

    private static JSONObject build(String elementId, String trackId, Object content, String orderId) {
        JSONObject properties = new JSONObject();
        try {
            putIfPresent(properties, "elementId", elementId);
            putIfPresent(properties, "track_id", trackId);
            putIfPresent(properties, "content", content);
            putIfPresent(properties, "orderId", orderId);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        return properties;
    }

    private static void putIfPresent(JSONObject properties, String key, Object value) throws JSONException {
        if (value != null && !(value instanceof String && ((String) value).isEmpty())) {
            properties.put(key, value);
        }
    }
}
