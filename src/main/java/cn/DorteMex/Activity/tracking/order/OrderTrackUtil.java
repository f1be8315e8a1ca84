package cn.DorteMex.Activity.tracking.order;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;

/**
 * 订单页按钮与模块的点击埋点，带订单号及订单相关的属性；空值不上报该字段
 */
public class OrderTrackUtil {

    /** A click on an action button of the order detail page. */
    public static void trackButtonClick(String elementId, String orderId, String orderType, String content,
                                        String trackId, String productType) {
        JSONObject properties = new JSONObject();
        try {
            putIfPresent(properties, "elementId", elementId);
            putIfPresent(properties, "orderId", orderId);
            putIfPresent(properties, "orderType", orderType);
            putIfPresent(properties, "content", content);
            putIfPresent(properties, "track_id", trackId);
            putIfPresent(properties, "productType", productType);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2("clickElement", properties);
    }

    /** A click on a module of the order success page, with the order's car and status. */
    public static void trackClickElement(String elementId, String orderId, String content, String trackId,
                                         String carId, String orderStatus) {
        JSONObject properties = new JSONObject();
        try {
            putIfPresent(properties, "elementId", elementId);
            putIfPresent(properties, "orderId", orderId);
            putIfPresent(properties, "content", content);
            putIfPresent(properties, "track_id", trackId);
            putIfPresent(properties, "carId", carId);
            putIfPresent(properties, "orderStatus", orderStatus);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
        EventTracker.getInstance().track2("clickElement", properties);
    }

    private static void putIfPresent(JSONObject properties, String key, String value) throws JSONException {
        if (value != null && !value.isEmpty()) {
            properties.put(key, value);
        }
    }
}
