package cn.DorteMex.util;

import org.json.JSONObject;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;

/**
 * Click and show reports of banners and page entries, sent as the tree's clickElement /
 * showElement events with the properties named as the parameters.
 */
public class BannerTracker {

    public static void trackClickElement(String eventId, String elementId, String pageUrl) {
        report("clickElement", new JSONObject(), eventId, elementId, null, pageUrl);
    }

    public static void trackShowElement(String eventId, String elementId, String pageUrl) {
        report("showElement", new JSONObject(), eventId, elementId, null, pageUrl);
    }

    public static void trackClickElement(String eventId, String elementId, String content, String pageUrl) {
        report("clickElement", new JSONObject(), eventId, elementId, content, pageUrl);
    }

    /** Sends the caller's properties with elementId and eventId added. */
    public static void trackClickElement(JSONObject properties, String elementId, String eventId) {
        report("clickElement", properties != null ? properties : new JSONObject(), eventId, elementId, null, null);
    }

    private static void report(String eventName, JSONObject json, String eventId, String elementId,
                               String content, String pageUrl) {
        try {
            json.put("eventId", eventId);
            json.put("elementId", elementId);
            if (content != null) {
                json.put("content", content);
            }
            if (pageUrl != null) {
                json.put("pageUrl", pageUrl);
            }
            EventTracker.getInstance().track2(eventName, json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
