/*
 * Contract for an event tracker in which every call names an event and a tag. Properties can be
 * passed as a Bundle, a fastjson JSONObject or an org.json JSONObject, optionally with an extra
 * string. There are also timed variants, a startTiming/stopTiming pair, an isTracking query, and
 * flush and onDestroy calls.
 */
package tracking.dao;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

public interface TrackDao {

    void trackEvent(String event, String tag);

    void trackEvent(String event, String bankCardId, String tag);

    void trackEvent(String event, String tag, String value, String extra);

    void trackEvent(String event, String tag, Bundle props);

    void trackEvent(String event, String tag, Bundle props, String extra);

    void trackEvent(String event, String tag, JSONObject props);

    void trackEvent(String event, String tag, JSONObject props, String extra);

    /**
     * The fully qualified org.json type separates these overloads from the fastjson ones, so
     * passing a literal null as props does not compile without a cast.
     */
    void trackEvent(String event, String tag, org.json.JSONObject props);

    void trackEvent(String event, String tag, org.json.JSONObject props, String extra);

    void trackTimedEvent(String event, String bankCardId, String tag);

    void trackTimedEvent(String event, String tag, Bundle props);

    void trackTimedEvent(String event, String tag, JSONObject props);

    void trackTimedEvent(String event, String tag, org.json.JSONObject props);

    boolean isTracking(String event, String tag);

    void startTiming(String event, String tag);

    void stopTiming(String event, String tag);

    void flush();

    void onDestroy();

}
