/*
 * Reports analytics events for the order pages (page changes, clicks and exposures), each built as
 * a small JSON payload and handed to TrackingManager, TrackUtil, EventTracker, the logEvent call
 * or OrderListTrackUtil. Two JSON libraries are used: fastjson for the page and feed exposure
 * payloads, and org.json for the recommendation exposure and the action-button arrays. The two
 * trackOrder...Actions methods turn each order's state into a list of the button labels it shows,
 * and report one event per order. openKefuForOrders does not report an event; it starts the
 * KeFuHelper flow for the order list. All methods are static and keep no state.
 */
package cn.DorteMex.Activity.order.util;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleList;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonExtraInfo;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonInvoice;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonPreSale;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonResults;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSonShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.bean.PreSaleOrderInfo;
import cn.DorteMex.Activity.orderlist.util.OrderListTrackUtil;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dortemex.android.models.ModelsManager;

import java.util.List;

import org.json.JSONArray;

import tracking.TrackingManager;
import cn.DorteMex.util.TuHuLog;

public class OrderActionTracker {

    /**
     * 打开订单列表页事件埋点
     */
    public static void openOrdersPage(String type) {
        // The payload carries the route under ru_key next to the caller's type, and the page
        // change is always reported for the fixed route /orders.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ru_key", "/orders");
            jsonObject.put("type", type);
            TrackingManager.getInstance().changePageWithJson("/orders", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 埋点上报页面跳转路径
     *
     * @param route 页面路径
     */
    public static void openRoute(String route) {
        TrackingManager.getInstance().changePage(route);
    }

    /**
     * 埋点上报页面跳转路径
     *
     * @param route   页面路径
     * @param orderNo 订单编号
     */
    public static void openRouteWithId(String route, String orderNo) {
        // The order number goes in the payload under id, and the route is passed through
        // unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", orderNo);
            TrackingManager.getInstance().changePageWithJson(route, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单列表页咚咚
     *
     * @param context 上下文
     */
    public static void openKefuForOrders(Context context) {
        // The vehicle id stays empty when no default car is set, so the entry still starts without
        // one.
        String fqvi = "";
        if (ModelsManager.getInstance().getDefaultCar() != null) {
            fqvi = ModelsManager.getInstance().getDefaultCar().getVehicleID();
        }
        // Entry type "0", source type "2", page /orders and the source text are fixed for the
        // order list entry; only the vehicle id varies.
        KeFuHelper.getInstance().setEntryType("0").setSourceType("2")
                .setVehicleId(fqvi)
                .setPageUrl("/orders")
                .setSourceText("订单列表")
                .start(context);
    }

    /**
     * 通用的简单埋点触发事件
     *
     * @param elementName 要埋点的 key
     */
    public static void trackEvent(String elementName) {
        TrackUtil.reportClickElementId(elementName);
    }

    /**
     * Logs an evaluate-center event with the current city code, latitude, longitude and province
     * plus the order number. Type 1 adds id as ShopID, type 2 adds it as ProductID, and any other
     * type adds neither. A failed put is swallowed, and whatever was put before it is still
     * logged.
     */
    public static void trackCommentCenter(Context context, String orderId, String id, int type) {
        JSONObject jsonObject = new JSONObject();
        String cityCode = LocationHelper.getCityCode();
        try {
            jsonObject.put("l_id", cityCode);
            jsonObject.put("l_lt", LocationHelper.getLatitude());
            jsonObject.put("l_lg", LocationHelper.getLongitude());
            jsonObject.put("l_pv", LocationHelper.getProvince());
            jsonObject.put("OrderNo", orderId);
            if (type == 1) {
                jsonObject.put("ShopID", id);
            } else if (type == 2) {
                jsonObject.put("ProductID", id);
            }
        } catch (JSONException e) {

        }
        TuHuLog.getInstance().logEvent(context, "MyOrderInfoUl", "EvaluateCenter", "comment_center", jsonObject.toString());
    }

    /**
     * 埋点 - 曝光类埋点
     *
     * @param adapterList 对象列表
     * @param page        页面标签
     */
    public static void trackGuessShow(List<RecommendFeedBean> adapterList, String page) {

        // The exposure payload holds the page label and every feed's pid joined by commas with a
        // trailing comma, so pids A and B give "A,B,". The list, each feed and its element info
        // must be non-null, because nothing here is guarded or caught.
        JSONObject trackParams = new JSONObject();
        trackParams.put("page", page);
        StringBuilder pids = new StringBuilder();

        for (RecommendFeedBean feed : adapterList) {
            pids.append(feed.getElementInfoBean().getPid()).append(",");
        }

        trackParams.put("pids", pids.toString());

        // The payload is serialized and parsed back, so trackJsonEvent receives a new JSONObject
        // built from the string form, not trackParams itself.
        final String jsonString = JSON.toJSONString(trackParams);
        TrackingManager.getInstance().trackJsonEvent("my_guess_show", JSON.parseObject(jsonString));

    }

    /**
     * 埋点 - 猜你喜欢(曝光事件)
     *
     * @param products 曝光数据
     * @param from     订单类型
     * @param page     埋点子Tag
     */
    public static void showDradeRex(
            List<RecommendProduct> products,
            String from,
            String page
    ) {
        try {
            // Null or empty products and null entries are skipped, so the event still fires with
            // an empty pidList.
            JSONArray jsonArrayPids = new JSONArray();
            // relateTagList is always sent as an empty array, because nothing is ever added to it.
            JSONArray jsonArrayTags = new JSONArray();
            if (products != null && !products.isEmpty()) {
                for (RecommendProduct productBean : products) {
                    if (productBean == null) {
                        continue;
                    }
                    jsonArrayPids.put(CarTextUtils.emptyIfBlank(productBean.getPid()));
                }
            }
            org.json.JSONObject jsonObject = new org.json.JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("pidList", jsonArrayPids);
            // orderType is left out of the payload entirely when from is null or empty.
            if (!CarTextUtils.isEmptyOrNull(from)) {
                jsonObject.put("orderType", from);
            }
            jsonObject.put("relateTagList", jsonArrayTags);
            EventTracker.getInstance().track("showDradeRex", jsonObject);
        } catch (org.json.JSONException ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * 开启通知提示的曝光埋点
     */
    public static void triggerNotificationHint() {
        TrackUtil.reportShowElement("common_open_notification_hint");
    }

    /**
     * 包含状态的 tag 盘点哪些
     *
     * @param dataList 订单列表
     */
    public static void trackOrderListActions(List<OrderSimpleList> dataList) {
        // For each non-null order, this collects the labels of the action buttons its state shows
        // and reports them under orderList_action_btn, keyed by order id; an empty array is still
        // reported. A null list or any exception jumps to the catch, so the orders after the
        // failure are not reported.
        try {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                OrderSimpleList header = dataList.get(i);
                if (header != null) {
                    JSONArray jsonArray = new JSONArray();
                    String orderId = "" + header.getOrderId();
                    String orderStatus = header.getStatusName();
                    String orderType = header.getOrderType();
                    // 立即支付 is listed for orders whose status is 待付款, except type "23车险". Both
                    // values pass through emptyIfBlank before the comparison.
                    if ("待付款".equals(CarTextUtils.emptyIfBlank(orderStatus))
                            && !"23车险".equalsIgnoreCase(CarTextUtils.emptyIfBlank(orderType))) {
                        jsonArray.put("立即支付");
                    }

                    String btnCode = CarTextUtils.emptyIfBlank(header.getCommentStatus());

                    // Comment codes "1" and "4" both show the evaluate button.
                    if ("1".equals(btnCode) || "4".equals(btnCode)) {
                        jsonArray.put("立即评价");
                    }

                    // At most one invoice label is added. When an order is both applied and valid,
                    // the later assignment wins, so 申请开票 is listed instead of 查看发票.
                    if (header.isInvoiceApplied() || header.isValid()) {
                        String invoiceStatus = "";
                        if (header.isInvoiceApplied()) {
                            invoiceStatus = "查看发票";
                        }

                        if (header.isValid()) {
                            invoiceStatus = "申请开票";
                        }
                        if (!CarTextUtils.isEmptyOrNull(invoiceStatus)) {
                            jsonArray.put(invoiceStatus);
                        }
                    }

                    OrderShopReceive shopReceive = header.getShopReceive();
                    if (shopReceive != null) {
                        int receiveStatus = shopReceive.getReceiveStatus();
                        // Receive status 1 lists 预约门店, and 2 or 3 lists 预约信息; any other status
                        // adds nothing.
                        if (receiveStatus == 1) {
                            jsonArray.put("预约门店");
                        } else if (receiveStatus == 2 || receiveStatus == 3) {
                            jsonArray.put("预约信息");
                        }
                    }

                    PreSaleOrderInfo preSaleOrderInfo = header.getPreSaleOrderInfo();
                    if (preSaleOrderInfo != null) {
                        if (preSaleOrderInfo.isSent()) {
                            jsonArray.put("立即发货");
                        }
                    }

                    OrderListTrackUtil.trackActionButtons(
                            "orderList_action_btn",
                            orderId,
                            jsonArray
                    );

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 包含状态的 tag 盘点哪些
     *
     * @param dataList 订单详情
     */
    public static void trackOrderSonActions(List<OrderSonResults> dataList) {
        // This uses the same labelling as trackOrderListActions but reads the detail-order fields.
        // A null or empty list reports nothing, and there is no catch, so an exception reaches the
        // caller.
        if (dataList != null && !dataList.isEmpty()) {

            for (int i = 0, size = dataList.size(); i < size; i++) {
                OrderSonResults son = dataList.get(i);
                if (son != null) {
                    JSONArray jsonArray = new JSONArray();
                    String orderId = "" + son.getOrderId();

                    String orderStatus = son.getStatusName();
                    String orderType = son.getOrderType();
                    if ("待付款".equals(CarTextUtils.emptyIfBlank(orderStatus))
                            && !"23车险".equalsIgnoreCase(CarTextUtils.emptyIfBlank(orderType))) {
                        jsonArray.put("立即支付");
                    }

                    OrderSonPreSale preSaleOrderInfo = son.getPreSaleOrderInfo();
                    if (preSaleOrderInfo != null) {
                        if (preSaleOrderInfo.isShowSent()) {
                            jsonArray.put("立即发货");
                        }
                    }

                    OrderSonShopReceive shopReceiveInfo = son.getShopReceiveInfo();
                    if (shopReceiveInfo != null) {
                        int status = shopReceiveInfo.getReceiveStatus();
                        // Status 5 also counts as 预约门店 here, and 2 or 3 give 预约详情, which is a
                        // different label from the one the list version uses.
                        if (status == 1 || status == 5) {
                            jsonArray.put("预约门店");
                        } else if (status == 2 || status == 3) {
                            jsonArray.put("预约详情");
                        }
                    }

                    BatteryReceiveInfoData batteryInfo = son.getBatteryReceiveInfo();
                    if (batteryInfo != null) {
                        if (batteryInfo.isSupportModify()) {
                            jsonArray.put("预约安装");
                        }
                    }
                    OrderSonInvoice invoiceInfo = son.getInvoiceInfo();
                    if (invoiceInfo != null) {
                        // A label is added only when applying is possible: an applied invoice
                        // gives 查看发票, otherwise 申请开票.
                        if (invoiceInfo.isCanApply) {
                            jsonArray.put(invoiceInfo.isApplied ? "查看发票" : "申请开票");
                        }
                    }

                    OrderSonExtraInfo extraInfo = son.getExtraInfo();
                    if (extraInfo != null) {
                        if (extraInfo.isShowLogistics()) {
                            jsonArray.put("查看物流");
                        }
                        if (extraInfo.isCanSubmitComment()) {
                            jsonArray.put("立即评价");
                        }
                        if (extraInfo.isShowBBC()) {
                            jsonArray.put("随便蹭");
                        }
                    }
                    // Orders with no buttons send no event, unlike the list version, which reports
                    // empty arrays too.
                    if (jsonArray.length() > 0) {
                        OrderListTrackUtil.trackActionButtons(
                                "orderList_action_btn",
                                orderId,
                                jsonArray
                        );
                    }
                }
            }
        }
    }

}
