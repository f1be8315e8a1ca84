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

    private static void track(String event, Object... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            EventTracker.getInstance().track2(event, json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * 下单页曝光埋点 (placeOrder page shown)
     */
    public static void trackPlaceOrderPage(android.app.Activity activity, String pageUrl, String scene, String orderType,
                                           String orderSource, String shopIdString, String shopId, double shopDistance,
                                           double distance, String province, String city, org.json.JSONArray services,
                                           org.json.JSONArray tireIds, org.json.JSONArray additionalServices,
                                           org.json.JSONArray productIds, org.json.JSONArray products,
                                           org.json.JSONArray quantities) {
        track("placeOrderPage", "pageUrl", pageUrl, "scene", scene, "orderType", orderType, "orderSource", orderSource,
                "shopIdString", shopIdString, "shopId", shopId, "shopDistance", shopDistance, "distance", distance,
                "province", province, "city", city, "services", services, "tireIds", tireIds,
                "additionalServices", additionalServices, "productIds", productIds, "products", products,
                "quantities", quantities);
    }

    /**
     * 下单页商品加载完成埋点
     */
    public static void trackOrderPageLoaded(android.content.Context context, java.util.List<cn.DorteMex.domain.GoodsInfo> goodsInfoList,
                                            String pageUrl, String orderType, String activityId,
                                            java.util.ArrayList<String> serviceIdList) {
        org.json.JSONArray productIds = new org.json.JSONArray();
        if (goodsInfoList != null) {
            for (cn.DorteMex.domain.GoodsInfo goodsInfo : goodsInfoList) {
                if (goodsInfo != null) {
                    productIds.put(goodsInfo.getProductID());
                }
            }
        }
        track("placeOrderProducts", "pageUrl", pageUrl, "orderType", orderType, "activityId", activityId,
                "productIds", productIds, "serviceIds", new org.json.JSONArray(serviceIdList == null
                        ? new java.util.ArrayList<String>() : serviceIdList));
    }

    /**
     * 提交订单埋点
     */
    public static void trackSubmitOrder(android.app.Activity activity, String orderId, String orderNo, int payMethod,
                                        String shopId, String pageUrl, String price, String couponProofId,
                                        String addressType, String packageName, String previousClassName, String source) {
        track("submitOrder", "orderId", orderId, "orderNo", orderNo, "payMethod", payMethod, "shopId", shopId,
                "pageUrl", pageUrl, "price", price, "couponProofId", couponProofId, "addressType", addressType,
                "packageName", packageName, "previousClassName", previousClassName, "source", source);
    }

    /**
     * 订单创建成功埋点
     */
    public static void trackOrderCreated(String orderId, String pageUrl, String shopId, String orderSource,
                                         double productPrice, double finalPrice, double deliveryPrice,
                                         double discountPrice, double integralPrice, double otherPrice,
                                         double orderTotal, String packageName, boolean isDoorService,
                                         org.json.JSONArray maintainList, String couponProofId, String activityId,
                                         String vehicleId, String tid, String pageInstanceId) {
        track("orderCreated", "orderId", orderId, "pageUrl", pageUrl, "shopId", shopId, "orderSource", orderSource,
                "productPrice", productPrice, "finalPrice", finalPrice, "deliveryPrice", deliveryPrice,
                "discountPrice", discountPrice, "integralPrice", integralPrice, "otherPrice", otherPrice,
                "orderTotal", orderTotal, "packageName", packageName, "isDoorService", isDoorService,
                "maintainList", maintainList, "couponProofId", couponProofId, "activityId", activityId,
                "vehicleId", vehicleId, "tid", tid, "pageInstanceId", pageInstanceId);
    }

    /**
     * 门店不支持所选轮胎的弹窗曝光埋点
     */
    public static void trackTireUnsupported(String tireProductId, int shopId, cn.DorteMex.domain.PriviRaDetailModel car) {
        track("showElement", "elementId", "tireServiceNotSupported", "productId", tireProductId, "shopId", shopId,
                "vehicleId", car != null ? car.getVehicleID() : "");
    }

    /**
     * 控件点击埋点 (the clicked view's element id under the given name)
     */
    public static void trackClickView(android.view.View view, String elementId) {
        track("clickElement", "elementId", elementId, "viewId", view != null ? view.getId() : 0);
    }

    /**
     * 元素输入埋点 (whether the element was filled in)
     */
    public static void trackElementInput(String elementId, boolean isFilled, String action) {
        track("inputElement", "elementId", elementId, "isFilled", isFilled, "action", action);
    }

    /**
     * 提交订单失败埋点
     */
    public static void trackSubmitFailed(String orderId, String orderType, String message, String pageUrl,
                                         String province, String city, String shopId,
                                         org.json.JSONArray serviceIds, org.json.JSONArray productIds) {
        track("submitOrderFailed", "orderId", orderId, "orderType", orderType, "message", message,
                "pageUrl", pageUrl, "province", province, "city", city, "shopId", shopId,
                "serviceIds", serviceIds, "productIds", productIds);
    }

    /**
     * 提交订单埋点 (car-goods pages: the order's price parts)
     */
    public static void trackSubmitOrder(String orderId, String orderType, String pageUrl, double goodsPrice,
                                        double servicePrice, double deliveryPrice, double couponPrice,
                                        double payablePrice, String packageName, String couponProofId,
                                        String activityId, String vehicleId, String tid, String pageInstanceId) {
        track("submitOrder", "orderId", orderId, "orderType", orderType, "pageUrl", pageUrl,
                "goodsPrice", goodsPrice, "servicePrice", servicePrice, "deliveryPrice", deliveryPrice,
                "couponPrice", couponPrice, "payablePrice", payablePrice, "packageName", packageName,
                "couponProofId", couponProofId, "activityId", activityId, "vehicleId", vehicleId, "tid", tid,
                "pageInstanceId", pageInstanceId);
    }
}
