package cn.DorteMex.Activity.common.helper;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONObject;

/**
 * Tracking of the order-notification settings block of the order detail page. Reports through
 * EventTracker with the tree's event name showElement; the element name has no value in the tree,
 * so it carries its own name.
 */
public final class NotificationHelper {

    private static final String SHOW_ELEMENT = "showElement";

    private NotificationHelper() {
    }

    /**
     * The receiving-notification settings block was shown.
     */
    public static void trackSettingsShow() {
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", "trackSettingsShow");
            EventTracker.getInstance().track2(SHOW_ELEMENT, json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
