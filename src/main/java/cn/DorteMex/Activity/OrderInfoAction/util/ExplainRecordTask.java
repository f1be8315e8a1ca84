/*
 * Builds JSON payloads about what an order detail screen shows or what the user clicks, and hands
 * them to the EventTracker singleton under event names such as showElement, clickElement and
 * showOrderDetail. logOrderEvent instead sends the JSON text to TuHuLog. All methods are static
 * and share no state, so they can be called in any order. Several return early on a blank order
 * id, and each report method catches exceptions and only prints the stack trace.
 */
package cn.DorteMex.Activity.OrderInfoAction.util;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策 和 各打点
 */
public class ExplainRecordTask {


    // 上门取车订单,上门取车地址，展示
    public static void reportDoor2DoorPickup(int type, String orderId, String dbOrderTypeStr, String addressAndTime, List<OrderInfoItems> orderDetail) {
        // Product ids are gathered first; a null or empty list leaves pids empty and the event is
        // still sent. Blank ids are skipped.
        JSONArray pids = new JSONArray();
        if (orderDetail != null && !orderDetail.isEmpty()) {
            for (int i = 0, size = orderDetail.size(); i < size; i++) {
                OrderInfoItems infoItems = orderDetail.get(i);
                // A null entry returns from the whole method, so nothing is reported for this
                // call, not even the ids already collected.
                if (infoItems == null) {
                    return;
                }
                String pid = infoItems.getProductId();
                if (!StringUtil.isBlank(pid)) {
                    pids.put(pid);
                }
            }
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderid", orderId);
            obj.put("content", addressAndTime);
            obj.put("pids", pids);
            obj.put("dbOrderTypeStr", dbOrderTypeStr);
            // The payload is built for any type, but only 0 and 1 send an event; any other value
            // sends nothing.
            obj.put("elementId", "orderDetail_door2doorPickup");
            // 0：展示
            if (type == 0) {
                EventTracker.getInstance().trackEvent("showElement", obj);
            }
            // 1：点击
            if (type == 1) {
                EventTracker.getInstance().trackEvent("clickElement", obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void reportClickElement(String elementId, String orderId, String content) {
        // A blank order id drops the event entirely.
        if (StringUtil.isBlank(orderId)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            // Blank content leaves the key out rather than sending an empty value.
            if (!StringUtil.isBlank(content)) {
                obj.put("content", content);
            }
            obj.put("elementId", elementId);
            obj.put("orderid", orderId);
            EventTracker.getInstance().trackEvent("clickElement", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Neither checks orderId nor fixes the event name: the caller chooses both, and action is sent
     * under the key action.
     */
    public static void reportOrderAction(String orderId, String event, String action) {
        // 订单打点
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null orderId or action is
            // simply absent from the payload.
            json.put("orderid", orderId);
            json.put("action", action);
            EventTracker.getInstance().trackEvent(event, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报显示内容
     *
     * @param elementId 元素ID(例如"orderDetail_XXX"）
     * @param orderID   订单ID
     * @param content   数据内容（例如："某某服务地址变更了"）
     */
    public static void reportShowElement(String elementId, String orderID, String content) {
        if (StringUtil.isBlank(orderID)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            if (!StringUtil.isBlank(content)) {
                obj.put("content", content);
            }
            obj.put("elementId", elementId);
            obj.put("orderid", orderID);
            EventTracker.getInstance().trackEvent("showElement", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends order keys as JSON text to TuHuLog rather than EventTracker; mContext, category,
     * actionName and srcName are passed straight through.
     */
    public static void logOrderEvent(Context mContext, String category, String actionName, String action,
                                     String srcName,
                                     String orderno,
                                     String orderId, String PIDs) {
        // 订单打点
        JSONObject jsonObject = new JSONObject();
        try {
            // If any put throws, the later keys are skipped, but the log call below still runs
            // with the keys added so far.
            jsonObject.put("OrderNO", MyCenterUtil.getNonNullString(orderno));
            jsonObject.put("orderId", MyCenterUtil.getNonNullString(orderId));
            jsonObject.put("PID", MyCenterUtil.getNonNullString(PIDs));
            jsonObject.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object text is logged as it is.
        TuHuLog.getInstance().logEvent(mContext, category, actionName, srcName, jsonObject.toString());
    }

    /**
     * 展示订单详情
     *
     * @param orderID        订单id
     * @param dbOrderTypeStr 订单类型
     * @param PIDList        当前订单下商品id
     */
    public static void reportOrderDetail(String orderID,
                                         String dbOrderTypeStr,
                                         String elementId,
                                         JSONArray PIDList,
                                         JSONArray buttonList,
                                         JSONArray showElementList,
                                         JSONArray FlagIdList,
                                         JSONArray FlagList) {
        // Returns without reporting when the order id is blank.
        if (StringUtil.isBlank(orderID)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            if (!StringUtil.isBlank(elementId)) {
                // The elementId argument is stored under content, not elementId.
                obj.put("content", elementId);
            }
            if (showElementList != null) {
                obj.put("modules", showElementList);
            }
            if (buttonList != null)
                obj.put("bottomBtns", buttonList);
            // Flag keys are written only when both arrays are given; an empty array is sent as an
            // empty string, e.g. a FlagIdList of length 0 gives flagShopIds = "" while a non-empty
            // one is sent as the array.
            if (FlagIdList != null && FlagList != null) {
                obj.put("flagShopIds", FlagIdList.length() > 0 ? FlagIdList : "");
                obj.put("flagShopNames", FlagList.length() > 0 ? FlagList : "");
            }
            obj.put("orderid", orderID);
            // A null PIDList or dbOrderTypeStr removes that key, since org.json treats a null put
            // as removal.
            obj.put("pids", PIDList);
            obj.put("dbOrderTypeStr", dbOrderTypeStr);
            // Goes through this class's own trackEvent, which forwards to the same EventTracker
            // call the other methods use directly.
            ExplainRecordTask.trackEvent("showOrderDetail", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报展示
     *
     * @param elementId 元素 id
     * @param orderId   订单 id
     * @param contents  内容
     */

    public static void reportElementContents(String elementId, String orderId, @NonNull JSONArray contents) {
        // Blank order id: nothing is reported.
        if (StringUtil.isBlank(orderId)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            // Unlike reportShowElement, the payload carries a JSON array under contents, and it is
            // put even when empty.
            obj.put("contents", contents);
            obj.put("elementId", elementId);
            obj.put("orderid", orderId);
            EventTracker.getInstance().trackEvent("showElement", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No blank check here: the event is sent whatever the ids are, under its own event name rather
     * than showElement or clickElement.
     */
    public static void reportFlagshopModule(String orderId, String flagshopId, String flagshopName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderid", orderId);
            obj.put("flagshopId", flagshopId);
            obj.put("flagshopName", flagshopName);
            EventTracker.getInstance().trackEvent("orderDetail_flagshop_module", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each item's product id, image, count and name into a HistoryString; a null or empty
     * list returns at once.
     */
    public static void buildHistoryStrings(String dbOrderTypeStr, String orderID,
                                           List<OrderInfoItems> orderDetail) {
        if (orderDetail == null) {
            return;
        }
        try {
            if (orderDetail.isEmpty()) {
                return;
            }
            int detailSize = orderDetail.size();
            List<HistoryString> historyStrings = new ArrayList<>();
            for (int i = 0; i < detailSize; i++) {
                // A null entry throws on its first getter; the catch below ends the loop and only
                // prints the trace.
                OrderInfoItems orderTempItem = orderDetail.get(i);
                HistoryString historyString = new HistoryString();
                historyString.setPid(orderTempItem.getProductId());
                historyString.setUrl(orderTempItem.getProductImage());
                // The product count is turned into text by concatenating an empty string.
                historyString.setNum(orderTempItem.getProductNumber() + "");
                historyString.setName(orderTempItem.getProductName());
                historyStrings.add(historyString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Has no exception handling of its own, so any exception from EventTracker reaches the caller.
     */
    public static void trackEvent(String event, JSONObject obj) {
        EventTracker.getInstance().trackEvent(event, obj);
    }

}
