package cn.DorteMex.Activity.home.business.track;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.ui.EventTracker;

/**
 * Statistics of the home page's aggregated CMS data. The tree gives no body for it, so it reports
 * through EventTracker's "showElement" event, with its parameters as properties.
 */
public class HomeTrackStat {

    /**
     * Reports whether an aggregated module came with data: status "1" when it did, "0" when the
     * page had to refresh instead.
     */
    public static void trackAggregation(String status, String moduleId) {
        try {
            JSONObject params = new JSONObject();
            params.put("status", status);
            params.put("moduleId", moduleId);
            EventTracker.getInstance().trackEvent("showElement", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
