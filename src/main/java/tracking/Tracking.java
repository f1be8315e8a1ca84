package tracking;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Static entry to the tracking service ({@link TrackingManager}): page views and events. The
 * event methods take the properties in whatever form the caller has them: a fastjson or org.json
 * object, a map, a Bundle, or JSON text; text that is not a JSON object is sent as the event's
 * extra value.
 */
public final class Tracking {

    private Tracking() {
    }

    private static TrackingManager manager() {
        return TrackingManager.getInstance();
    }

    /** Sends one event with its properties; see the class comment for the accepted forms. */
    private static void send(String event, Object properties) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (properties == null) {
            manager().trackEvent(event, null);
        } else if (properties instanceof JSONObject) {
            manager().trackJsonEvent(event, (JSONObject) properties);
        } else if (properties instanceof org.json.JSONObject) {
            manager().trackOrderEvent(event, (org.json.JSONObject) properties);
        } else if (properties instanceof Bundle) {
            manager().trackEvent(event, (Bundle) properties);
        } else if (properties instanceof Map) {
            manager().trackJsonEvent(event, new JSONObject((Map<String, Object>) properties));
        } else {
            String text = properties.toString();
            JSONObject json = parseObject(text);
            if (json != null) {
                manager().trackJsonEvent(event, json);
            } else {
                manager().trackClick(event, text);
            }
        }
    }

    /** The text as a JSON object, or null when it is not one. */
    private static JSONObject parseObject(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void track(String event) {
        send(event, null);
    }

    public static void track(String event, Object properties) {
        send(event, properties);
    }

    /** An event with properties and the extra value of the click. */
    public static void track(String event, Object properties, String extra) {
        JSONObject json = properties instanceof JSONObject ? (JSONObject) properties
                : parseObject(properties == null ? null : properties.toString());
        if (json != null && !TextUtils.isEmpty(extra)) {
            manager().trackJsonEventWithType(event, json, extra);
        } else {
            send(event, properties);
        }
    }

    public static void trackEvent(String event, Object properties) {
        send(event, properties);
    }

    public static void trackJsonEvent(String event, Object properties) {
        send(event, properties);
    }

    public static void logEvent(String event, Object properties) {
        send(event, properties);
    }

    public static void trackSimpleEvent(String event) {
        send(event, null);
    }

    public static void a(String event, Object properties) {
        send(event, properties);
    }

    public static void b(String event) {
        send(event, null);
    }

    public static void b(String event, Object properties) {
        send(event, properties);
    }

    /** A page view; the same page with the same parameters is reported once. */
    public static void trackPage(String page, Bundle params) {
        manager().showPage(page, params);
    }

    /** A page view that also says whether the page is shown for the first time. */
    public static void trackPage(String page, Bundle params, boolean firstAppear) {
        manager().showPageFirstAppear(page, params, firstAppear);
    }

    public static void trackPageView(String page, Bundle params) {
        trackPage(page, params);
    }

    public static void trackPageView(String page, Bundle params, boolean firstAppear) {
        trackPage(page, params, firstAppear);
    }

    /** A page view with a type text. */
    public static void trackPageView(String page, String type) {
        manager().changePageWithType(page, type);
    }
}
