package cn.DorteMex.Activity.OrderSubmit.maintenance.tracker;

import org.json.JSONException;
import org.json.JSONObject;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

/**
 * Sends the maintenance order page's events; the event name is the last part of the track id
 * ("a1.b561.c480.listing" is a "listing" event).
 */
public class MaintenanceTracker {

    public void track(MaintenanceTrackEvent event) {
        if (event == null || event.trackId == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("track_id", event.trackId);
            properties.put("pageUrl", event.pageUrl);
            properties.put("pageInstanceId", event.pageInstanceId);
            EventTracker.getInstance().track2(event.trackId.substring(event.trackId.lastIndexOf('.') + 1), properties);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
