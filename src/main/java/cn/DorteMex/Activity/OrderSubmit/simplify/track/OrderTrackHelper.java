package cn.DorteMex.Activity.OrderSubmit.simplify.track;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.track3.OrderTrackReporter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import cn.DorteMex.domain.GoodsInfo;

/**
 * Tracking of the simplified maintenance confirm page. Each call goes to the tree's existing
 * order trackers with the parameters in the same order: the place-order page event
 * (OrderTrackReporter.trackPlaceOrder), the orderSubmit event (OrderTrackReporter.trackOrderSubmit),
 * the no-shop checkout event (OrderTrackReporter.trackCheckoutWithoutShop) and the keyNode event
 * (OrderSubmitTracker.trackKeyNodeData). The maintenance confirm page (MaintenanceOptionalFragment)
 * uses the fuller forms below: the page event with pid tags and activity prices, the submit report
 * (OrderTrackReporter.reportOrderSubmit), the orderSubmit event and the keyNode event with the
 * submit parameters (OrderSubmitTracker.trackKeyNode).
 */
public final class OrderTrackHelper {

    private OrderTrackHelper() {
    }

    public static void trackPlaceOrderPage(BaseRxActivity context, String reason, String eventName, String orderType,
                                           String combineType, String defaultShopId, String shopId, double distance,
                                           double defaultShopDistance, String province, String city,
                                           JSONArray optionalServicePids, JSONArray optionalPids, JSONArray servicePids,
                                           JSONArray pids, JSONArray pidPrices, JSONArray servicePidPrices,
                                           String expressTime, List<String> shopTags) {
        OrderTrackReporter.trackPlaceOrder(context, reason, "", eventName, orderType, combineType, defaultShopId, shopId,
                distance, defaultShopDistance, province, city, optionalServicePids, optionalPids, servicePids, pids,
                null, null, pidPrices, servicePidPrices, "", "", "", expressTime, shopTags, "", "", "", "", "");
    }

    public static void trackSubmitOrder(String orderId, String orderType, String shopId, String combineType,
                                        double productPrice, double servicePrice, double expressPrice,
                                        double activityCutPrice, double couponProductCut, double couponExpressCut,
                                        double remitPrice, String maintTireType, boolean isDoor2door,
                                        JSONArray maintPackageIds, String coupon, String activityValue,
                                        String vehicleId, String tid, String pageInstanceId) {
        OrderTrackReporter.trackOrderSubmit(orderId, orderType, shopId, combineType, productPrice, servicePrice,
                expressPrice, activityCutPrice, couponProductCut, couponExpressCut, remitPrice, maintTireType,
                isDoor2door, maintPackageIds, coupon, activityValue, vehicleId, tid, pageInstanceId, "");
    }

    public static void trackNoShop(Context context, List<GoodsInfo> goodsInfos, String moreListenerType,
                                   String orderType, String content, List<String> appointCode) {
        OrderTrackReporter.trackCheckoutWithoutShop(context, goodsInfos, moreListenerType, orderType, content,
                appointCode);
    }

    public static void trackSubmitError(int errCode, String orderType, String nodeName, String data,
                                        String errMessage) {
        OrderSubmitTracker.trackKeyNodeData(errCode, orderType, nodeName, data, errMessage);
    }

    public static void trackPlaceOrderPage(BaseRxActivity context, String reason, String eventName, String orderType,
                                           String combineType, String defaultShopId, String shopId, double distance,
                                           double defaultShopDistance, String province, String city,
                                           JSONArray optionalServicePids, JSONArray optionalPids, JSONArray servicePids,
                                           JSONArray pids, JSONArray pidTags, JSONArray activityPidPrices,
                                           JSONArray pidPrices, JSONArray servicePidPrices, String expressTime,
                                           List<String> shopTags) {
        OrderTrackReporter.trackPlaceOrder(context, reason, "", eventName, orderType, combineType, defaultShopId, shopId,
                distance, defaultShopDistance, province, city, optionalServicePids, optionalPids, servicePids, pids,
                pidTags, activityPidPrices, pidPrices, servicePidPrices, "", "", "", expressTime, shopTags, "", "", "",
                "", "");
    }

    public static void trackSubmitOrder(BaseRxActivity context, String orderId, String orderNo, int payType,
                                        String shopId, String orderType, String price, String distance,
                                        String addressType, String maintTireType, String rank, String vInfo) {
        OrderTrackReporter.reportOrderSubmit(context, orderId, orderNo, payType, shopId, orderType, price, distance,
                addressType, maintTireType, rank, vInfo);
    }

    public static void trackOrderSuccess(String orderId, String orderType, String shopId, String combineType,
                                         double productPrice, double servicePrice, double expressPrice,
                                         double activityCutPrice, double couponProductCut, double couponExpressCut,
                                         double remitPrice, String maintTireType, boolean isDoor2door,
                                         JSONArray maintPackageIds, String coupon, String activityValue,
                                         String vehicleId, String tid, String pageInstanceId) {
        trackSubmitOrder(orderId, orderType, shopId, combineType, productPrice, servicePrice, expressPrice,
                activityCutPrice, couponProductCut, couponExpressCut, remitPrice, maintTireType, isDoor2door,
                maintPackageIds, coupon, activityValue, vehicleId, tid, pageInstanceId);
    }

    public static void trackNoShopAvailable(Context context, List<GoodsInfo> goodsInfos, String moreListenerType,
                                            String orderType, String content, List<String> appointCode) {
        trackNoShop(context, goodsInfos, moreListenerType, orderType, content, appointCode);
    }

    public static void trackSubmitFail(int errCode, String orderType, String nodeName, JSONObject param,
                                       String errMessage) {
        OrderSubmitTracker.trackKeyNode(errCode, orderType, nodeName, param, errMessage);
    }
}
