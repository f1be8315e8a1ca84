package tracking;

import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Element tracking of the maintenance order page. Each helper reports a "clickElement" or
 * "showElement" event through the app's EventTracker, with its parameters as properties; a null
 * value is left out. Element ids with no value in the tree carry their own name.
 */
public final class PageTracker {

    private static final String CLICK_ELEMENT = "clickElement";
    private static final String SHOW_ELEMENT = "showElement";
    private static final String COUPON_BAR_CLICK = "COUPON_BAR_CLICK";
    private static final String COUPON_BAR_SHOW = "COUPON_BAR_SHOW";

    private PageTracker() {
    }

    /** A click on the element [elementId] of the page [pageUrl], with its text. */
    public static void trackElementClick(String elementId, String trackId, String pageUrl, String content) {
        report(CLICK_ELEMENT, "elementId", elementId, "trackId", trackId, "pageUrl", pageUrl, "content", content);
    }

    /** A click on the product [pid] shown in the element [elementId]. */
    public static void trackProductClick(String elementId, String trackId, String pageUrl, String pid) {
        report(CLICK_ELEMENT, "elementId", elementId, "trackId", trackId, "pageUrl", pageUrl, "pid", pid);
    }

    /** A click event of the element [elementId], with its text. */
    public static void trackEvent(String elementId, String trackId, String pageUrl, String content) {
        report(CLICK_ELEMENT, "elementId", elementId, "trackId", trackId, "pageUrl", pageUrl, "content", content);
    }

    /** A click on the element [elementId], with its text. */
    public static void trackClick(String elementId, String trackId, String pageUrl, String content) {
        report(CLICK_ELEMENT, "elementId", elementId, "trackId", trackId, "pageUrl", pageUrl, "content", content);
    }

    /** The element [elementId] was shown. */
    public static void trackShow(String elementId, String trackId, String pageUrl) {
        report(SHOW_ELEMENT, "elementId", elementId, "trackId", trackId, "pageUrl", pageUrl);
    }

    /** The element [elementId] was shown with the given items (e.g. product ids). */
    public static void trackShowElement(String elementId, String trackId, String pageUrl, List content) {
        report(SHOW_ELEMENT, "elementId", elementId, "trackId", trackId, "pageUrl", pageUrl,
                "content", content == null ? null : new JSONArray(content));
    }

    /** A click on the coupon bar of the order page, with the coupon and the order data. */
    public static void trackPage(String couponId, ConfirmMaintenanceOrderData orderData) {
        report(CLICK_ELEMENT, "elementId", COUPON_BAR_CLICK, "couponId", couponId,
                "orderData", orderData == null ? null : new Gson().toJson(orderData));
    }

    /** The coupon bar of the order page was shown, with the coupon and the order data. */
    public static void trackCouponBarShow(String couponId, ConfirmMaintenanceOrderData orderData) {
        report(SHOW_ELEMENT, "elementId", COUPON_BAR_SHOW, "couponId", couponId,
                "orderData", orderData == null ? null : new Gson().toJson(orderData));
    }

    /** keyValues: property name, value, name, value ... */
    private static void report(String eventName, Object... keyValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] != null) json.put((String) keyValues[i], keyValues[i + 1]);
            }
            EventTracker.getInstance().track2(eventName, json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
