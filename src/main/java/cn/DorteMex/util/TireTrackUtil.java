package cn.DorteMex.util;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking helpers of the member and welfare-centre screens. Each event goes out through
 * EventTracker under the tree's own event names (clickElement, showElement, popup), its
 * properties named as the parameters.
 */
public class TireTrackUtil {

    private static void send(String eventName, JSONObject properties) {
        EventTracker.getInstance().track2(eventName, properties);
    }

    /**
     * A click on an element.
     */
    public static void track(String elementId, String content, String pageUrl, String extra) {
        trackClickElement(elementId, content, pageUrl, extra);
    }

    /**
     * A click on an element.
     */
    public static void trackClickElement(String elementId, String content, String pageUrl, String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            jsonObject.put("content", content);
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("extra", extra);
            send("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A click on an element, with the caller's properties.
     */
    public static void trackClick(String elementId, JSONObject properties) {
        JSONObject jsonObject = properties != null ? properties : new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            send("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An element shown, with the caller's properties.
     */
    public static void trackEventObject(String elementId, JSONObject properties) {
        JSONObject jsonObject = properties != null ? properties : new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            send("showElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An action on an element, e.g. ("签到提醒", "", "关闭", "残忍关闭", "").
     */
    public static void trackEvent(String elementId, String pageUrl, String action, String content, String extra) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("elementId", elementId);
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("action", action);
            jsonObject.put("content", content);
            jsonObject.put("extra", extra);
            send("clickElement", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A popup shown or clicked.
     */
    public static void trackPopup(String popupId, String action, String pageUrl, String imageUrl, String clickUrl) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("popupId", popupId);
            jsonObject.put("action", action);
            jsonObject.put("pageUrl", pageUrl);
            jsonObject.put("imageUrl", imageUrl);
            jsonObject.put("clickUrl", clickUrl);
            send("popup", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A popup shown.
     */
    public static void trackPopupShow(String popupId, String pageUrl, String imageUrl) {
        trackPopup(popupId, "show", pageUrl, imageUrl, null);
    }

    /**
     * A popup clicked.
     */
    public static void trackPopupClick(String popupId, String pageUrl, String imageUrl, String clickUrl) {
        trackPopup(popupId, "click", pageUrl, imageUrl, clickUrl);
    }
}
