package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page event log: each call sends one event (the page it came from, the page it happens on and
 * the event's data) to the analytics SDK. The data string is sent as JSON when it is a JSON object
 * and as a plain value otherwise.
 */
public class TuHuLog {

    private static final String TAG = "TuHuLog";

    private static volatile TuHuLog instance;

    private TuHuLog() {
    }

    public static TuHuLog getInstance() {
        if (instance == null) {
            synchronized (TuHuLog.class) {
                if (instance == null) {
                    instance = new TuHuLog();
                }
            }
        }
        return instance;
    }

    public static TuHuLog a() {
        return getInstance();
    }

    /**
     * Sends an event whose properties are the given JSON data.
     */
    public static void logEvent(String event, String data) {
        track(event, toProperties(data));
    }

    public static void a(String event, String data) {
        logEvent(event, data);
    }

    /**
     * @param context     the calling page (may be null; not needed to send)
     * @param previousPage the page the user came from
     * @param currentPage  the page the event happens on
     * @param event        event name
     * @param data         event data, JSON or a plain value
     */
    public void logEvent(Context context, String previousPage, String currentPage, String event, String data) {
        JSONObject properties = toProperties(data);
        try {
            properties.put("previousPage", previousPage == null ? "" : previousPage);
            properties.put("currentPage", currentPage == null ? "" : currentPage);
        } catch (JSONException e) {
            Log.e(TAG, "logEvent: " + e.getMessage());
        }
        track(event, properties);
    }

    public void log(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    public void logAction(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    public void logClick(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    public void logClickEvent(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    public void logData(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    public void logPage(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    public void trackEvent(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    /**
     * Like logEvent, with the value before the event name.
     */
    public void b(Context context, String previousPage, String currentPage, String value, String event) {
        logEvent(context, previousPage, currentPage, event, value);
    }

    public void c(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    public static void log(String event, String data) {
        logEvent(event, data);
    }

    public void track(Context context, String previousPage, String currentPage, String event, String data) {
        logEvent(context, previousPage, currentPage, event, data);
    }

    public void trackClick(Context context, String previousPage, String currentPage, String event, String data) {
        logClick(context, previousPage, currentPage, event, data);
    }

    /**
     * Page view: the event argument is the page's route path.
     */
    public void trackPageView(Context context, String previousPage, String currentPage, String path, String data) {
        logPage(context, previousPage, currentPage, path, data);
    }

    /**
     * Sends an event whose properties are the given JSON object.
     */
    public void trackEvent(String event, JSONObject properties) {
        track(event, properties == null ? new JSONObject() : properties);
    }

    private static JSONObject toProperties(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return new JSONObject(data);
            } catch (JSONException ignored) {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("value", data);
                } catch (JSONException e) {
                    Log.e(TAG, "toProperties: " + e.getMessage());
                }
                return properties;
            }
        }
        return new JSONObject();
    }

    public static void track(String event, JSONObject properties) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        try {
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (Exception e) {
            Log.e(TAG, "track " + event + ": " + e.getMessage());
        }
    }
}
