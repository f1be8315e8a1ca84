/*
 * Builds a JSON payload for each analytics event and hands it to the singleton of the ui package's
 * EventTracker via track2. The event name is "clickElement", "showElement" or "keyNode", or the
 * caller's own name in trackEvent. Every method is static and keeps no state: it creates a fresh
 * JSONObject, fills keys from its arguments and sends it. Most string keys always go through
 * TextUtil.nullToEmpty, while some optional keys are added only when non-empty. Short overloads
 * delegate to a fuller variant with null for the fields they lack. Exceptions are handed to
 * DTReportAPI.reportException instead of reaching the caller.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点
 */
public class EventTracker {

    /**
     * 埋点主题名称
     */
    public interface TrackTopics {
        /**
         * These values are passed as the topic argument of trackEvent, which sends them unchanged
         * in the "topic" key.
         */
        String topicFirst = "流量来源分析";

        String topicSecond = "异常分支监控";

        String topicThird = "数据采集";
    }

    /**
     * Sends the given event with the tracked name, the page url and the topic (one of
     * {@link TrackTopics}); a null argument is sent as an empty string.
     */
    public static void trackEvent(String eventName, String name, String url, String topic) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", TextUtil.nullToEmpty(name));
            jsonObject.put("url", TextUtil.nullToEmpty(url));
            jsonObject.put("topic", TextUtil.nullToEmpty(topic));
            // The fully qualified name is needed because the ui package's singleton has the same
            // simple name as this class, which would otherwise shadow it.
            cn.DorteMex.ui.EventTracker.getInstance().track2(eventName, jsonObject);
        } catch (JSONException e) {
            // A JSON failure is reported and printed but not rethrown, so building a payload never
            // breaks the calling screen; runtime exceptions from track2 are not caught here.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportClick(String track_id, String elementId, String action) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("action", TextUtil.nullToEmpty(action));
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Gives the reportClick payload plus moduleType. It passes vehicleClass as null, so that key
     * is always left out.
     */
    public static void reportClickModule(String track_id, String elementId, String action, String moduleType) {
        reportClickDetail(track_id, elementId, action, moduleType, null);
    }

    public static void reportClickDetail(String track_id, String elementId, String action, String moduleType, String vehicleClass) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("action", TextUtil.nullToEmpty(action));
            // TextUtils.isEmpty is true for both null and "", so an optional key is omitted rather
            // than sent blank, and consumers must handle its absence. For example, moduleType ""
            // with vehicleClass "SUV" sends only vehicleClass.
            if (!TextUtils.isEmpty(moduleType))
                jsonObject.put("moduleType", moduleType);
            if (!TextUtils.isEmpty(vehicleClass))
                jsonObject.put("vehicleClass", vehicleClass);
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Same three keys as reportClick, plus a "type" key that is always written.
     */
    public static void reportClickType(String track_id, String elementId, String action, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("action", TextUtil.nullToEmpty(action));
            jsonObject.put("type", TextUtil.nullToEmpty(type));
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Passes a null status, which reportClickSource then leaves out of the payload.
     */
    public static void reportClickSourceContent(String track_id, String elementId, String url, String source, String content) {
        reportClickSource(track_id, elementId, url, source, content, null);
    }

    public static void reportClickSource(String track_id, String elementId, String url, String source, String content, String status) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("url", TextUtil.nullToEmpty(url));
            jsonObject.put("source", TextUtil.nullToEmpty(source));
            jsonObject.put("content", TextUtil.nullToEmpty(content));
            if (!TextUtils.isEmpty(status))
                jsonObject.put("status", status);
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportShowContents(String track_id, String elementId, String url, String source, List<String> contents) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("url", TextUtil.nullToEmpty(url));
            jsonObject.put("source", TextUtil.nullToEmpty(source));
            // The "contents" key is always written, and a null or empty list becomes an empty
            // array. For example, contents = null sends "contents": [], while ["a", "b"] sends the
            // two entries in list order.
            JSONArray contentsJson = new JSONArray();
            if (contents != null && !contents.isEmpty()) {
                for (String content : contents) {
                    contentsJson.put(content);
                }
            }
            jsonObject.put("contents", contentsJson);
            cn.DorteMex.ui.EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportClickItems(String track_id, String elementId, String url, JSONArray items) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("url", TextUtil.nullToEmpty(url));
            // The array is stored as given, not copied. With org.json, putting a null value
            // removes the name, so items = null sends no "items" key at all.
            jsonObject.put("items", items);
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Unlike reportClick, this goes through reportElementEvent, so an empty elementId or action is
     * dropped instead of being sent.
     */
    public static void reportClickBasic(String track_id, String elementId, String action) {
        reportElementEvent(track_id, elementId, action, null, null);
    }

    /**
     * Same as reportClickBasic but with a url, which reportElementEvent also adds only when
     * non-empty.
     */
    public static void reportClickElementWithUrl(String track_id, String elementId, String action, String url) {
        reportElementEvent(track_id, elementId, action, url, null);
    }

    /**
     * elementId、action、url 为空时不放入
     * @param source   来源
     */
    public static void reportElementEvent(String track_id, String elementId, String action, String url, String source) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            if (!TextUtils.isEmpty(elementId)) {
                jsonObject.put("elementId", elementId);
            }
            if (!TextUtils.isEmpty(action)) {
                jsonObject.put("action", action);
            }
            if (!TextUtils.isEmpty(url)) {
                jsonObject.put("url", url);
            }

            // source goes through nullToEmpty instead of the isEmpty checks above, so it is not
            // skipped the way they are. For example, reportElementOnly("t1", "e1") sends track_id,
            // elementId and source, but no action and no url.
            jsonObject.put("source", TextUtil.nullToEmpty(source));
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Reports just the element. action, url and source are null, so of those three only source is
     * written.
     */
    public static void reportElementOnly(String track_id, String elementId) {
        reportElementEvent(track_id, elementId, null, null, null);
    }

    /**
     * Sent under "clickElement", although it carries the same three keys as reportShowStatus,
     * which sends them under "showElement".
     */
    public static void reportElementStatus(String track_id, String elementId, String status) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("status", TextUtil.nullToEmpty(status));
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportClickContent(String track_id, String elementId, String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("content", TextUtil.nullToEmpty(content));
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 统计 关键节点
     */
    public static void reportKeyNode(String content, String type, String pageUrl, String nodeName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", TextUtil.nullToEmpty(content));
            jsonObject.put("type", TextUtil.nullToEmpty(type));
            jsonObject.put("pageUrl", TextUtil.nullToEmpty(pageUrl));
            jsonObject.put("nodeName", TextUtil.nullToEmpty(nodeName));
            // businessLine is fixed to "vehicle" for every key-node event, and this is the only
            // method that sets it.
            jsonObject.put("businessLine", "vehicle");
            cn.DorteMex.ui.EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (JSONException e) {
            // Unlike the other methods, the exception here is only reported and not printed.
            DTReportAPI.reportException(e, null);
        }
    }

    public static void reportClickIndex(String track_id, String elementId, final int index) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            // put(String, int) stores index as a JSON number, not a string.
            jsonObject.put("index", index);
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Here moduleType is always written, whereas reportClickDetail adds it only when non-empty.
     */
    public static void reportClickModuleType(String track_id, String elementId, String moduleType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("moduleType", TextUtil.nullToEmpty(moduleType));
            cn.DorteMex.ui.EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * This is the smallest show event: only track_id and elementId.
     */
    public static void reportShowElement(String track_id, String elementId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            cn.DorteMex.ui.EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportShowUrl(String track_id, String elementId, String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("url", TextUtil.nullToEmpty(url));
            cn.DorteMex.ui.EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportShowStatus(String track_id, String elementId, String status) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("status", TextUtil.nullToEmpty(status));
            cn.DorteMex.ui.EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public static void reportShowType(String track_id, String elementId, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            jsonObject.put("type", TextUtil.nullToEmpty(type));
            cn.DorteMex.ui.EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Delegates with a null vehicleClass, so the vehicleClass key is omitted.
     */
    public static void reportShowModule(String track_id, String elementId, String moduleType) {
        reportShowModuleClass(track_id, elementId, moduleType, null);
    }

    public static void reportShowModuleClass(String track_id, String elementId, String moduleType,String vehicleClass) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("track_id", TextUtil.nullToEmpty(track_id));
            jsonObject.put("elementId", TextUtil.nullToEmpty(elementId));
            // moduleType is always written, while vehicleClass below is added only when non-empty.
            jsonObject.put("moduleType", TextUtil.nullToEmpty(moduleType));
            if (!TextUtils.isEmpty(vehicleClass))
                jsonObject.put("vehicleClass", vehicleClass);
            cn.DorteMex.ui.EventTracker.getInstance().track2("showElement", jsonObject);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }
}
