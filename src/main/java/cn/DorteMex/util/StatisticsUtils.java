package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Short-hands for the product pages' tracking: element clicks go out as "clickElement", element
 * exposures as "showElement", and named events with their own properties pass through unchanged.
 * Empty optional texts are left out of the properties.
 */
public class StatisticsUtils {

    public static void logClick(String elementId, String content, String elementType, String url) {
        trackElement("clickElement", elementId, content, elementType, url, null, -1);
    }

    public static void logClickEvent(String elementId, String content, String elementType, String url) {
        trackElement("clickElement", elementId, content, elementType, url, null, -1);
    }

    public static void trackBlockClick(String elementId, String content, String elementType, String url) {
        trackElement("clickElement", elementId, content, elementType, url, null, -1);
    }

    /**
     * Click on an element that carries its own tracking code (e.g. "a1.b10.c8.clickElement119").
     */
    public static void logClickElement(String elementId, String elementCode) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", elementId);
            if (!TextUtils.isEmpty(elementCode)) {
                properties.put("elementCode", elementCode);
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", properties);
    }

    public static void trackEvent(String elementId, String content, String elementType) {
        trackElement("clickElement", elementId, content, elementType, null, null, -1);
    }

    /**
     * Click on an image of a product: pid is the product key, index the image position.
     */
    public static void trackImageClick(String pid, String elementId, String imageUrl, String content, int index) {
        trackElement("clickElement", elementId, content, null, imageUrl, pid, index);
    }

    /**
     * Exposure of an image of a product: pid is the product key, index the image position.
     */
    public static void trackImageExpose(String pid, String elementId, String imageUrl, String content, int index) {
        trackElement("showElement", elementId, content, null, imageUrl, pid, index);
    }

    public static void logEvent(String eventName, JSONObject properties) {
        EventTracker.getInstance().track2(eventName, properties);
    }

    public static void track(String eventName, JSONObject properties) {
        EventTracker.getInstance().track2(eventName, properties);
    }

    private static void trackElement(String eventName, String elementId, String content, String elementType,
                                     String url, String pid, int index) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("elementId", elementId);
            if (!TextUtils.isEmpty(content)) {
                properties.put("content", content);
            }
            if (!TextUtils.isEmpty(elementType)) {
                properties.put("elementType", elementType);
            }
            if (!TextUtils.isEmpty(url)) {
                properties.put("url", url);
            }
            if (!TextUtils.isEmpty(pid)) {
                properties.put("PID", pid);
            }
            if (index >= 0) {
                properties.put("itemIndex", index);
            }
            EventTracker.getInstance().track2(eventName, properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
}
