/*
 * Builds one JSON payload per tracking event and hands it to EventTracker.track2 under an event
 * name such as "clickElement", "showElement", "clickListing" or "listing"; reportOrderInfo instead
 * sends its payload as a string through TuHuLog.logEvent. Each call builds a fresh JSONObject, so
 * no state is shared between calls. Methods differ in how they treat missing values: some skip the
 * event on a blank orderId, some leave out blank content, some turn null into an empty string, and
 * the rest put values as given, where org.json drops the key for a null value. Failures are
 * reported to DTReportAPI and printed instead of reaching the caller.
 */
package app.track2;

import android.content.Context;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.TextUtil;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElementTracker {
    /**
     * 埋点：点击列表项
     */
    public static void reportClickListing(String itemIdStr, String reason) {
        // The reason argument goes out under the "track_id" key; a null itemIdStr or reason leaves
        // its key out of the payload.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("itemIdStr", itemIdStr);
            jsonObject.put("track_id", reason);
            EventTracker.getInstance().track2("clickListing", jsonObject);
        } catch (Exception e) {
            // Any exception, including one thrown inside track2, stops here, so the event is lost
            // without the caller knowing; most other methods in this class end the same way.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：点击元素
     *
     * @param elementId 元素id
     * @param content   内容
     */
    public static void reportClickElementOrder(String elementId, String orderId, String content) {
        // A blank orderId cancels the whole event, while reportClickElementOrderTrack below sends
        // one without it.
        if (TextUtil.isBlankText(orderId)) {
            return;
        }
        try {
            JSONObject clickElementJson = new JSONObject();
            // Blank content leaves the key out rather than sending an empty string.
            if (!TextUtil.isBlankText(content)) {
                clickElementJson.put("content", content);
            }
            clickElementJson.put("elementId", elementId);
            // The key is lowercase "orderid" in the track2 payloads, unlike "orderId" in
            // reportOrderInfo; receivers see each key exactly as written.
            clickElementJson.put("orderid", orderId);
            // All click-element variants share the "clickElement" name, so the receiving side can
            // tell them apart only by which keys are present.
            EventTracker.getInstance().track2("clickElement", clickElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：点击元素
     *
     * @param elementId 元素id
     * @param content   内容
     */
    public static void reportClickElementTrack(String elementId, String track_id, String content) {
        try {
            // Same payload as reportClickElementOrder but with track_id in place of orderid and no
            // blank check, so it sends even when track_id is blank.
            JSONObject clickElementJson = new JSONObject();
            if (!TextUtil.isBlankText(content)) {
                clickElementJson.put("content", content);
            }
            clickElementJson.put("elementId", elementId);
            clickElementJson.put("track_id", track_id);
            EventTracker.getInstance().track2("clickElement", clickElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：点击元素
     *
     * @param elementId 元素id
     * @param content   内容
     */
    public static void reportClickElementOrderTrack(String elementId, String track_id, String content, String orderId) {
        // Carries both orderid and track_id and never checks orderId, so a null one just leaves
        // that key out.
        try {
            JSONObject clickElementJson = new JSONObject();
            if (!TextUtil.isBlankText(content)) {
                clickElementJson.put("content", content);
            }
            clickElementJson.put("elementId", elementId);
            clickElementJson.put("orderid", orderId);
            clickElementJson.put("track_id", track_id);
            EventTracker.getInstance().track2("clickElement", clickElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：点击元素
     *
     * @param elementId 元素id
     * @param url       url
     * @param pids      pid列表
     */
    public static void reportClickElementPids(String elementId, String orderType, String url, String track_id, JSONArray pids) {
        // Sends pids as a nested JSON array under "pids"; a null array leaves the key out, as does
        // a null url or orderType.
        try {
            JSONObject clickElementJson = new JSONObject();
            clickElementJson.put("elementId", elementId);
            clickElementJson.put("orderType", orderType);
            clickElementJson.put("url", url);
            clickElementJson.put("track_id", track_id);
            clickElementJson.put("pids", pids);
            EventTracker.getInstance().track2("clickElement", clickElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：订单详情
     */
    public static void reportOrderInfo(Context context, String eventName, String typeName, String orderType, String label, String orderNo, String orderId, String pid) {
        // The object sits outside the try so that whatever fields were put before a JSONException
        // still get logged.
        JSONObject clickElementJson = new JSONObject();
        try {
            // nullToEmpty keeps "OrderNO", "orderId" and "PID" present as strings even for null
            // input, but orderType under "xf" is put as given and dropped when null.
            clickElementJson.put("OrderNO", MyCenterUtil.nullToEmpty(orderNo));
            clickElementJson.put("orderId", MyCenterUtil.nullToEmpty(orderId));
            clickElementJson.put("PID", MyCenterUtil.nullToEmpty(pid));
            clickElementJson.put("xf", orderType);
        } catch (JSONException e) {
            // Only JSONException is caught here; the logEvent call after this block is unguarded,
            // so its exceptions reach the caller.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The payload is turned into a JSON string and passed on as the JSON object text.
        TuHuLog.getInstance().logEvent(context, eventName, typeName, label, clickElementJson.toString());
    }

    /**
     * 埋点：曝光元素
     *
     * @param elementId 元素id
     */
    public static void reportShowElement(String elementId, String track_id) {
        try {
            JSONObject showElementJson = new JSONObject();
            // Minimal exposure payload: just elementId and track_id.
            showElementJson.put("elementId", elementId);
            showElementJson.put("track_id", track_id);
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：曝光元素
     *
     * @param elementId 元素id
     * @param content   元素内容
     */
    public static void reportShowElementOrder(String elementId, String orderId, String content) {
        // As with reportClickElementOrder, a blank orderId means no exposure event is sent.
        if (TextUtil.isBlankText(orderId)) {
            return;
        }
        try {
            JSONObject showElementJson = new JSONObject();
            if (!TextUtil.isBlankText(content)) {
                showElementJson.put("content", content);
            }
            showElementJson.put("elementId", elementId);
            showElementJson.put("orderid", orderId);
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：曝光元素
     *
     * @param elementId 元素id
     * @param pids      pidList
     */
    public static void reportShowElementPids(String elementId, String track_id, List<String> pids) {
        try {
            JSONObject showElementJson = new JSONObject();
            showElementJson.put("elementId", elementId);
            showElementJson.put("track_id", track_id);

            // The list is always sent, as an empty array when pids is null or empty; the key here
            // is "pidList", not "pids" as in reportClickElementPids.
            JSONArray pidList = new JSONArray();
            if (pids != null && !pids.isEmpty()) {
                for (int i = 0; i < pids.size(); i++) {
                    pidList.put(pids.get(i));
                }
            }
            showElementJson.put("pidList", pidList);
            // All exposure methods share the "showElement" event name and differ only in their
            // payload keys.
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：点击元素
     */
    public static void reportClickTyped(String elementId, String track_id, String type, String orderId, String content) {
        // Every field is put as given: content is not filtered for blank, and only null values
        // drop their keys.
        try {
            JSONObject clickElementJson = new JSONObject();
            clickElementJson.put("type", type);
            clickElementJson.put("elementId", elementId);
            clickElementJson.put("track_id", track_id);
            clickElementJson.put("orderid", orderId);
            clickElementJson.put("content", content);
            EventTracker.getInstance().track2("clickElement", clickElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：曝光元素
     */
    public static void reportShowTyped(String elementId, String track_id, String type, String orderId) {
        try {
            JSONObject showElementJson = new JSONObject();
            // Exposure counterpart of reportClickTyped, without content; null values drop their
            // keys.
            showElementJson.put("type", type);
            showElementJson.put("elementId", elementId);
            showElementJson.put("track_id", track_id);
            showElementJson.put("orderid", orderId);
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：曝光元素
     *
     * @param elementId 元素id
     * @param content   元素内容
     */
    public static void reportShowElementTrack(String elementId, String track_id, String content) {
        try {
            JSONObject showElementJson = new JSONObject();
            // Same blank-content rule as the click variants; track_id is put even when blank.
            if (!TextUtil.isBlankText(content)) {
                showElementJson.put("content", content);
            }
            showElementJson.put("elementId", elementId);
            showElementJson.put("track_id", track_id);
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Exposure counterpart of reportClickElementOrderTrack, with no blank check on orderId.
     */
    public static void reportShowElementContent(String elementId, String track_id, String content, String orderId) {
        try {
            JSONObject showElementJson = new JSONObject();
            if (!TextUtil.isBlankText(content)) {
                showElementJson.put("content", content);
            }
            showElementJson.put("elementId", elementId);
            showElementJson.put("track_id", track_id);
            showElementJson.put("orderid", orderId);
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：曝光元素
     */
    public static void reportShowContents(String elementId, String track_id, List<String> content, String orderId) {
        try {
            JSONObject showElementJson = new JSONObject();
            // Each string in content becomes an array element, in order; "contents" is present as
            // an empty array when the list is null or empty.
            JSONArray contents = new JSONArray();
            if (content != null && !content.isEmpty()) {
                for (int i = 0; i < content.size(); i++) {
                    contents.put(content.get(i));
                }
            }
            showElementJson.put("contents", contents);
            showElementJson.put("elementId", elementId);
            showElementJson.put("track_id", track_id);
            showElementJson.put("orderid", orderId);
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：通用列表
     */
    public static void reportListing(JSONArray jsonArray, JSONArray itemIndexs, String reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The items and itemIndexs arrays are put as given, so a null itemIndexs just leaves
            // that key out.
            jsonObject.put("items", jsonArray);
            // A null jsonArray throws here and the catch drops the event; otherwise itemCount
            // equals the array length, for example 3 for three items.
            jsonObject.put("itemCount", jsonArray.length());
            jsonObject.put("itemIndexs", itemIndexs);
            // As in reportClickListing, reason is sent under "track_id".
            jsonObject.put("track_id", reason);
            EventTracker.getInstance().track2("listing", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Every string goes through nullToEmpty, so all five keys are always present; the first two
     * parameters are orderId then reason, the reverse of reportClickWithType.
     */
    public static void reportClickWithReason(String orderId, String reason, String content, String elementId, String track_id) {


        try {
            JSONObject clickElementJson = new JSONObject();
            clickElementJson.put("elementId", TextUtil.nullToEmpty(elementId));
            clickElementJson.put("track_id", TextUtil.nullToEmpty(track_id));
            clickElementJson.put("reason", TextUtil.nullToEmpty(reason));
            clickElementJson.put("orderid", TextUtil.nullToEmpty(orderId));
            clickElementJson.put("content", TextUtil.nullToEmpty(content));
            EventTracker.getInstance().track2("clickElement", clickElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same as reportClickWithReason plus a "type" key; its parameters open with reason and then
     * orderId.
     */
    public static void reportClickWithType(String reason, String orderId, String type, String content, String elementId, String track_id) {
        try {
            JSONObject clickElementJson = new JSONObject();
            clickElementJson.put("elementId", TextUtil.nullToEmpty(elementId));
            clickElementJson.put("track_id", TextUtil.nullToEmpty(track_id));
            clickElementJson.put("reason", TextUtil.nullToEmpty(reason));
            clickElementJson.put("type", TextUtil.nullToEmpty(type));
            clickElementJson.put("orderid", TextUtil.nullToEmpty(orderId));
            clickElementJson.put("content", TextUtil.nullToEmpty(content));
            EventTracker.getInstance().track2("clickElement", clickElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * The string fields are null-safe, but the content array is put as given, so a null array
     * leaves "contents" out while the other keys stay.
     */
    public static void reportShowContentsWithReason(String orderId, String reason, JSONArray content, String elementId, String track_id) {
        try {
            JSONObject showElementJson = new JSONObject();
            showElementJson.put("reason", TextUtil.nullToEmpty(reason));
            showElementJson.put("contents", content);
            showElementJson.put("elementId", TextUtil.nullToEmpty(elementId));
            showElementJson.put("track_id", TextUtil.nullToEmpty(track_id));
            showElementJson.put("orderid", TextUtil.nullToEmpty(orderId));
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Exposure twin of reportClickWithType without content, with every field passed through
     * nullToEmpty.
     */
    public static void reportShowWithReason(String orderId, String reason, String type, String elementId, String track_id) {
        try {
            JSONObject showElementJson = new JSONObject();
            showElementJson.put("reason", TextUtil.nullToEmpty(reason));
            showElementJson.put("type", TextUtil.nullToEmpty(type));
            showElementJson.put("elementId", TextUtil.nullToEmpty(elementId));
            showElementJson.put("track_id", TextUtil.nullToEmpty(track_id));
            showElementJson.put("orderid", TextUtil.nullToEmpty(orderId));
            EventTracker.getInstance().track2("showElement", showElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 埋点：点击元素（带页面地址与来源）
     *
     * @param eventId   事件位置标识
     * @param elementId 元素id
     * @param content   内容
     * @param pageUrl   页面地址
     * @param source    来源
     */
    public static void trackClickElement(String eventId, String elementId, String content, String pageUrl, String source) {
        // Unlike the other click reports, it sends eventId, pageUrl and source; all values go in
        // as given, so nulls drop their keys.
        try {
            JSONObject clickElementJson = new JSONObject();
            clickElementJson.put("eventId", eventId);
            clickElementJson.put("elementId", elementId);
            clickElementJson.put("content", content);
            clickElementJson.put("pageUrl", pageUrl);
            clickElementJson.put("source", source);
            EventTracker.getInstance().track2("clickElement", clickElementJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same click report as {@link #trackClickElement}, under the name the switch-car modules call.
     */
    public static void track(String eventId, String elementId, String content, String pageUrl, String source) {
        // Pure delegation; any change to the payload belongs in trackClickElement.
        trackClickElement(eventId, elementId, content, pageUrl, source);
    }
}
