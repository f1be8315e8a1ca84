/*
 * Static reporting helpers for the order screens: each method packs a few values into a JSON
 * object, with fastjson or org.json depending on the method, and hands it to one of several
 * tracking back ends: Tracking, EventTracker, SensorCommonEventUtil or TuHuLog. One method instead
 * starts a customer-service session through KeFuHelper. No state is kept between calls, and the
 * methods that build JSON inside a try print or swallow its errors rather than throw.
 */
package cn.DorteMex.Activity.OrderCenterCore.util;

import app.shared.util.helper.ApiHelper;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleList;
import cn.DorteMex.Activity.OrderCenterCore.bean.PreSaleOrderInfo;
import cn.DorteMex.Activity.OrderInfoAction.util.ExplainRecordTask;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.SensorCommonEventUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dortemex.android.models.ModelsManager;

import java.util.List;

import org.json.JSONArray;

import tracking.Tracking;

public class OrderRecordTask {

    public static void trackOrderType(String orderType){
        JSONObject jsonObject = new JSONObject();
        try {
            // Both ru_key and the event name are the /orders path; type carries the caller's order
            // type.
            jsonObject.put("ru_key", "/orders");
            jsonObject.put("type",orderType);
            Tracking.trackEvent("/orders", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String event) {
        Tracking.trackSimpleEvent(event);
    }

    public static void reportDradeRexShow(List<RecommendProduct> products, String page) {
        try {
            JSONArray pidArray = new JSONArray();
            JSONArray relateTagArray = new JSONArray();
            // A null or empty list still sends the event, with both arrays empty.
            if (products != null && !products.isEmpty()) {
                for (RecommendProduct p : products) {
                    // Null entries are skipped for both arrays at once, so position i of pidList
                    // and relateTagList always refers to the same product.
                    if (p == null) continue;
                    pidArray.put(StringUtil.emptyIfBlank(p.getPid()));
                    relateTagArray.put(StringUtil.emptyIfBlank(p.getRelateTag()));
                }
            }
            // This is org.json's JSONObject, distinct from the fastjson JSONObject imported above.
            org.json.JSONObject jo = new org.json.JSONObject();
            jo.put("page", page);
            jo.put("pidList", pidArray);
            jo.put("relateTagList", relateTagArray);
            EventTracker.getInstance().trackEvent("showDradeRex", jo);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackOrderEvent(String event, String orderNumber) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", orderNumber);
            Tracking.trackEvent(event,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void openCustomerService(Context context) {
        KeFuHelper.getInstance()
                .setEntryType("0")
                .setSourceType("2")
                .setVehicleId(ModelsManager.getInstance().getCurrentCar() == null ? "" : ModelsManager.getInstance().getCurrentCar().getVehicleID())
                .setPageUrl("/orders")
                .setExtendParam("")
                .start(context);
    }

    public static void reportPushPromoteSimple() {
        SensorCommonEventUtil.showElementDetailed("enable_push_promote",null,null);
    }

    public static void reportDradeRexClick(List<RecommendProduct> products, String page) {
        // Precondition: products must be non-null and hold no null entries, since the loop below
        // dereferences each one without a check.
        JSONObject props = ApiHelper.jsonOf("page", page);
        StringBuilder stringBuilder = new StringBuilder();
        StringBuffer stringBuffer = new StringBuffer();
        // Each pid and tag is followed by a comma, so two products give "p1,p2," with a trailing
        // comma; a null pid is appended as the text null.
        for (RecommendProduct product : products) {
            stringBuilder.append(product.getPid()).append(",");
            stringBuffer.append(product.getRelateTag()).append(",");
        }
        props.put("pids", stringBuilder.toString());
        props.put("relateTags", stringBuffer.toString());
        // props is serialized with fastjson to a string before it is handed to Tracking.
        Tracking.trackJsonEvent("my_guess_show", JSON.toJSONString(props));
    }

    public static void reportPushPromote() {
        SensorCommonEventUtil.trackElementClickDetailed("enable_push_promote",null,null,null);
    }

    public static void reportCommentCenterClick(Context context,String orderNo, String pidOrShopId, int commentType) {
        JSONObject jsonObject = new JSONObject();
        String memberId = UserUtil.getInstance().getUserId(context);

        try {
            jsonObject.put("", memberId);
            jsonObject.put("", LocationModelIF.getLatitude());
            jsonObject.put("", LocationModelIF.getLongitude());
            jsonObject.put("", LocationModelIF.getDistrict());
            jsonObject.put("OrderNo",orderNo);
            // commentType 1 files the id as ShopID and 2 as ProductID; any other value sends
            // neither.
            if(commentType ==1 ) {
                jsonObject.put("ShopID",pidOrShopId);
            } else if(commentType ==2 ){
                jsonObject.put("ProductID",pidOrShopId);
            }
        } catch (JSONException e) {
        }
        // Logging runs even if building the JSON failed, with whatever fields were added before
        // the failure.
        TuHuLog.getInstance().logAction(context, "MyOrderInfoUl", "EvaluateCenter", "comment_center", jsonObject.toString());
    }

    public static void reportOrderListActions(List<OrderSimpleList> orders) {
        try {
            // The size is read once; because the catch sits outside the loop, an exception from
            // one order stops reporting for all later orders.
            for (int i = 0, size = orders.size(); i < size; i++) {
                OrderSimpleList orderInfo = orders.get(i);
                if (orderInfo == null) continue;

                // nameAttr collects one label per action button the order shows, in a fixed order,
                // and is reported once per order.
                JSONArray nameAttr = new JSONArray();
                String orderId = "" + orderInfo.getOrderId();
                String statusName = orderInfo.getStatusName();
                String orderType = orderInfo.getOrderType();
                if("".equals(StringUtil.emptyIfBlank(statusName)) &&
                        !"".equalsIgnoreCase(StringUtil.emptyIfBlank(orderType))){
                    nameAttr.put("");
                }
                String commentStatus = StringUtil.emptyIfBlank(orderInfo.getCommentStatus());
                if("1".equals(commentStatus) || "4".equals(commentStatus)){
                    nameAttr.put("");
                }
                // When both flags are set, the isValid label overwrites the isInvoiceApplied one,
                // so at most one invoice label is added.
                if(orderInfo.isInvoiceApplied() || orderInfo.isValid()){
                    String invoiceStatus = "";
                    if(orderInfo.isInvoiceApplied()){
                        invoiceStatus = "";
                    }
                    if(orderInfo.isValid()){
                        invoiceStatus = "";
                    }
                    if (!StringUtil.isBlank(invoiceStatus)) {
                        nameAttr.put(invoiceStatus);
                    }
                }
                OrderShopReceive shopReceive = orderInfo.getShopReceive();
                if(null != shopReceive){
                    int receiveStatus = shopReceive.getReceiveStatus();
                    // Status 1 and statuses 2 or 3 add different labels; any other status adds
                    // none.
                    if(receiveStatus == 1){
                        nameAttr.put("");
                    } else if(receiveStatus == 2 || receiveStatus == 3){
                        nameAttr.put("");
                    }
                }

                PreSaleOrderInfo preSaleOrderInfo = orderInfo.getPreSaleOrderInfo();
                if(null != preSaleOrderInfo && preSaleOrderInfo.isSent()){
                    nameAttr.put("");
                }

                // Reported under orderList_action_btn with the order id, even when nameAttr is
                // empty.
                ExplainRecordTask.reportElementContents("orderList_action_btn",
                        orderId, nameAttr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
