package cn.DorteMex.Activity.JaldaTia;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click events of the add-car pages, sent through EventTracker as clickElement with the page's
 * track_id and the element's id.
 */
public final class JaldaTiaStatistics {

    private static final String CLICK_ELEMENT = "clickElement";

    private JaldaTiaStatistics() {
    }

    /** Click on an element; content names what was clicked. */
    public static void trackClick(String trackId, String elementId, String content) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("track_id", trackId);
            properties.put("elementId", elementId);
            properties.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }

    /** Click on an element at a position (the step of the add-car flow). */
    public static void trackClick(String trackId, String elementId, int position) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("track_id", trackId);
            properties.put("elementId", elementId);
            properties.put("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }

    /** Click on an element with the action taken and the type of the page it was taken on. */
    public static void trackClickElement(String trackId, String elementId, String action, String type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("track_id", trackId);
            properties.put("elementId", elementId);
            properties.put("action", action);
            properties.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2(CLICK_ELEMENT, properties);
    }
}
