package analytics;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.sensors.SensorsTracker;

/**
 * Page-show and event tracking for screens reached through the router; everything is reported
 * through the app's SensorsData tracker.
 */
public class ArouterHelper {

    private static final ArouterHelper INSTANCE = new ArouterHelper();

    public static ArouterHelper getInstance() {
        return INSTANCE;
    }

    private final Map<String, Bundle> pageParams = new HashMap<>();

    /**
     * Keeps the arguments a page was opened with, under its page path.
     */
    public void recordPageParams(String pagePath, Bundle params) {
        if (pagePath == null) {
            return;
        }
        pageParams.put(pagePath, params != null ? new Bundle(params) : new Bundle());
    }

    /**
     * Arguments recorded for the page path, or null if none were recorded.
     */
    public Bundle getPageParams(String pagePath) {
        return pageParams.get(pagePath);
    }

    /**
     * Reports a "pageview" for the page url; the page arguments are added as properties and
     * firstShow tells whether this is the first show of the page.
     */
    public void trackPageShow(String url, Bundle params, boolean firstShow) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("url", url == null ? "" : url);
            properties.put("firstShow", firstShow);
            if (params != null) {
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    properties.put(key, value == null ? "" : String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.getInstance().track("pageview", properties);
    }

    /**
     * Reports an event whose properties come as a JSON object string.
     */
    public void trackEvent(String eventName, String propertiesJson) {
        JSONObject properties = null;
        if (!TextUtils.isEmpty(propertiesJson)) {
            try {
                properties = new JSONObject(propertiesJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SensorsTracker.getInstance().track(eventName, properties != null ? properties : new JSONObject());
    }
}
