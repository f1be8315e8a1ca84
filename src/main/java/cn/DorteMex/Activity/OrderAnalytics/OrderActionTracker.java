/*
 * Builds analytics payloads for order screens as org.json JSONObjects and hands each one to
 * EventTracker through reportEvent. reportOrderPageEvent is the exception: it sends the JSON text
 * through EventTracker2 with its page, action and content as separate arguments. The click and
 * show methods that take an eventId, and reportOrderDetailPage, return without reporting when the
 * order id is empty. Optional fields are added only when present, so the key is left out rather
 * than sent blank. Most methods wrap payload building in try/catch and print any exception, so a
 * failure drops that one event instead of reaching the caller.
 */
package cn.DorteMex.Activity.OrderAnalytics;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.KeFu.HistoryString;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActionTracker {

    /**
     * 上门取送组件
     */
    public static void reportDoor2DoorPickupItems(int maType, String orderId,
                                                  String dbOrderTypeStr, String content,
                                                  List<OrderInfoItems> pids) {
        // Collects the non-empty product ids of the items in list order. A null or empty list
        // leaves the array empty, and the event still goes out with "pids": [].
        JSONArray pidArr = new JSONArray();
        if (pids != null && !pids.isEmpty()) {
            int size = pids.size();
            for (int i = 0; i < size; i++) {
                OrderInfoItems temp = pids.get(i);
                if (temp == null) {
                    // A null element ends the whole method at once, so no event is sent at all,
                    // not even for ids already collected from earlier items.
                    return;
                }
                String pid = temp.getProductId();
                if (!CarTextUtils.isEmptyOrNull(pid)) {
                    pidArr.put(pid);
                }
            }
        }
        try {
            JSONObject json = new JSONObject();
            json.put("orderid", orderId);
            json.put("content", content);
            json.put("pids", pidArr);
            json.put("dbOrderTypeStr", dbOrderTypeStr);
            json.put("elementId", "orderDetail_door2doorPickup");
            // maType picks the event: 0 sends showElement, 1 sends clickElement, and any other
            // value builds the payload but sends nothing.
            if (maType == 0) {
                reportEvent("showElement", json);
            }
            if (maType == 1) {
                reportEvent("clickElement", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same payload and maType rule as reportDoor2DoorPickupItems but takes the ids
     * directly. Entries that CarTextUtils.isEmptyOrNull flags are skipped instead of ending the
     * method, so ["A", "", "B"] reports ["A","B"].
     */
    public static void reportDoor2DoorPickupIds(int maType, String orderId,
                                                String dbOrderTypeStr, String content,
                                                List<String> pids) {
        JSONArray pidArr = new JSONArray();
        if (pids != null && !pids.isEmpty()) {
            int size = pids.size();
            for (int i = 0; i < size; i++) {
                String pid = pids.get(i);
                if (!CarTextUtils.isEmptyOrNull(pid)) {
                    pidArr.put(pid);
                }
            }
        }
        try {
            JSONObject json = new JSONObject();
            json.put("orderid", orderId);
            json.put("content", content);
            json.put("pids", pidArr);
            json.put("dbOrderTypeStr", dbOrderTypeStr);
            json.put("elementId", "orderDetail_door2doorPickup");
            if (maType == 0) {
                reportEvent("showElement", json);
            }
            if (maType == 1) {
                reportEvent("clickElement", json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户行为--订单详情页旗舰店模块
     *
     * @param orderId             订单号
     * @param flagShopId          旗舰店id
     * @param flagShopName        旗舰店名称
     */
    public static void reportFlagShopModule(String orderId, String flagShopId, String flagShopName) {
        // Sends without checking the order id, unlike the element reports. A null argument drops
        // that key, because org.json removes a mapping when it is put with a null value.
        try {
            JSONObject json = new JSONObject();
            json.put("orderid", orderId);
            json.put("flagshopId", flagShopId);
            json.put("flagshopName", flagShopName);
            reportEvent("orderDetail_flagshop_module", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单列表点击事件埋点
     *
     * @param eventId 事件id
     * @param orderId 订单号
     * @param content 详情
     */
    public static void reportClickElement(String eventId, String orderId, String content) {
        // Without an order id nothing is reported at all.
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // Content is added only when non-empty, so the key is missing instead of blank.
            if (!CarTextUtils.isEmptyOrNull(content)) {
                json.put("content", content);
            }
            json.put("elementId", eventId);
            json.put("orderid", orderId);
            reportEvent("clickElement", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单列表点击事件埋点
     *
     * @param eventId 事件id
     * @param orderId 订单号
     * @param content 详情
     */
    public static void reportClickElementWithType(String eventId, String orderId, String orderType,
                                                  String content) {
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            if (!CarTextUtils.isEmptyOrNull(content)) {
                json.put("content", content);
            }
            // Put without a check: a null orderType removes the key, while an empty string is kept
            // as "".
            json.put("OrderTypeStr", orderType);
            json.put("elementId", eventId);
            json.put("orderid", orderId);
            reportEvent("clickElement", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单详情页组件点击事件埋点
     *
     * @param eventId     事件id
     * @param orderId     订单号
     * @param contentType 事件类型 详情类型
     */
    public static void reportClickElementType(String eventId, String orderId, String contentType) {
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            if (!CarTextUtils.isEmptyOrNull(contentType)) {
                // The detail goes under "type" here rather than "content", and only when it is
                // non-empty.
                json.put("type", contentType);
            }
            json.put("elementId", eventId);
            json.put("orderid", orderId);
            reportEvent("clickElement", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Converts each order item into a HistoryString carrying its product id, image url, quantity
     * and name, in list order. Null or empty input returns before any work is done.
     */
    public static void saveHistoryItems(String content, String next_bt, List<OrderInfoItems> items) {
        if (items == null) {
            return;
        }
        try {
            if (items.isEmpty()) return;
            int size = items.size();
            List<HistoryString> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // A null element throws when its getters are called; the catch prints the
                // exception and the loop stops there.
                OrderInfoItems temp = items.get(i);
                HistoryString s = new HistoryString();
                s.setPid(temp.getProductId());
                s.setUrl(temp.getProductImage());
                // The quantity is stored as text by concatenating it with "", so 2 becomes "2".
                s.setNum(temp.getProductNumber() + "");
                s.setName(temp.getProductName());
                list.add(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eventtracker 上报
     */
    public static void reportOrderPageEvent(Context context, String pageName, String paction, String action,
                                            String content, String OrderNO, String CurrentOrderNo, String pid) {
        // The payload holds four fields only; pageName, paction and content go to sendRawEvent as
        // separate arguments rather than inside the JSON.
        JSONObject json = new JSONObject();
        try {
            json.put("OrderNO", MyCenterUtil.emptyIfNull(OrderNO));
            json.put("orderId", MyCenterUtil.emptyIfNull(CurrentOrderNo));
            json.put("PID", MyCenterUtil.emptyIfNull(pid));
            json.put("action", action);
        } catch (JSONException e) {
            // Only the failing put is lost; the send below sits outside the try and still runs
            // with the fields added before the failure.
            e.printStackTrace();
        }
        // The receiver gets the JSON object text.
        EventTracker2.getInstance().sendRawEvent(context, pageName, paction, content, json.toString());
    }

    /**
     * The caller's eventName becomes the tracked event id itself, with only the order id and
     * action in the payload; no order id check is made.
     */
    public static void reportOrderAction(String orderId, String eventName, String action) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderid", orderId);
            json.put("action", action);
            reportEvent(eventName, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单列表点击事件埋点
     *
     * @param eventId 事件id
     * @param orderId 订单号
     * @param content 详情
     */
    public static void reportShowElement(String eventId, String orderId, String content) {
        // Works like reportClickElement, with the same guard and optional content, but is sent as
        // showElement.
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            if (!CarTextUtils.isEmptyOrNull(content)) {
                json.put("content", content);
            }
            json.put("elementId", eventId);
            json.put("orderid", orderId);
            reportEvent("showElement", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单列表点击事件埋点
     *
     * @param eventId 事件id
     * @param orderId 订单号
     * @param content 详情
     */
    public static void reportShowElementWithTypes(String eventId, String orderId, String orderType,
                                                  @NonNull JSONArray content) {
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            // The array goes under the plural key "contents" and is added as given, even when
            // empty.
            json.put("contents", content);
            json.put("elementId", eventId);
            json.put("orderid", orderId);
            json.put("OrderTypeStr", orderType);
            reportEvent("showElement", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单列表点击事件埋点
     *
     * @param eventId 事件id
     * @param orderId 订单号
     * @param content 详情
     */
    public static void reportShowElementContents(String eventId, String orderId,
                                                 @NonNull JSONArray content) {
        // Same as reportShowElementWithTypes, but without the order type field.
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("contents", content);
            json.put("elementId", eventId);
            json.put("orderid", orderId);
            reportEvent("showElement", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 订单详情页组件点击曝光
     *
     * @param eventId     事件id
     * @param orderId     订单号
     * @param contentType 事件类型 详情类型
     */
    public static void reportShowElementType(String eventId, String orderId, String contentType) {
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", eventId);
            json.put("orderid", orderId);
            // Unlike reportClickElementType, the type is put without an emptiness check, so an
            // empty string is sent and a null removes the key.
            json.put("type", contentType);
            reportEvent("showElement", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportOrderDetailPage(String orderId, String orderType, String content, JSONArray pids,
                                             JSONArray btns, JSONArray modules, JSONArray fShopIds, JSONArray fShopNames) {
        if (CarTextUtils.isEmptyOrNull(orderId)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            if (!CarTextUtils.isEmptyOrNull(content)) {
                json.put("content", content);
            }
            // Modules and bottom buttons are added only when their arrays are non-null; an empty
            // array is still sent as [].
            if (modules != null) {
                json.put("modules", modules);
            }
            if (btns != null) {
                json.put("bottomBtns", btns);
            }
            // Flag-shop fields are sent only when both arrays exist, and an empty array is
            // replaced by the empty string. For example, ids [] and names ["X"] give flagShopIds
            // "" and flagShopNames ["X"].
            if (fShopIds != null && fShopNames != null) {
                json.put("flagShopIds", fShopIds.length() <= 0 ? "" : fShopIds);
                json.put("flagShopNames", fShopNames.length() <= 0 ? "" : fShopNames);
            }
            // Location is sent as "latitude,longitude" only when both parts are non-empty, so 31.2
            // and 121.4 give "31.2,121.4". Otherwise latLng is "", which keeps the key present
            // either way.
            if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude()) && !CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())) {
                json.put("latLng", LocationHelper.getLatitude()
                        + "," + LocationHelper.getLongitude());
            } else {
                json.put("latLng", "");
            }
            json.put("orderid", orderId);
            // pids is put without a null check, so a null array removes the key instead of sending
            // [].
            json.put("pids", pids);
            json.put("dbOrderTypeStr", orderType);
            reportEvent("showOrderDetail", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single path to EventTracker: callers pass the event name here, such as clickElement,
     * showElement or showOrderDetail, whatever the parameter is called.
     */
    public static void reportEvent(String elementId, JSONObject json) {
        EventTracker.getInstance().track(elementId, json);
    }

    /**
     * 退货退款流程改版AB测试
     */
    public static void reportRefundAbTest(String abGroup) {
        // Records entry into the refund A/B test with a fixed test name and the caller's group
        // string; no order id is involved.
        try {
            JSONObject json = new JSONObject();
            json.put("ABName", "refundABTest");
            json.put("currentABGroupStr", abGroup);
            reportEvent("enterABTesting", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
