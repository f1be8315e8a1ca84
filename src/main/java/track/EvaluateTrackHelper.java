package track;

import org.json.JSONObject;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

/**
 * Tracking of the evaluate success page. The tree gives no element ids for these events, so each
 * event carries its own name as elementId.
 */
public final class EvaluateTrackHelper {

    private EvaluateTrackHelper() {
    }

    public static void trackShareShow() {
        report("showElement", "trackShareShow");
    }

    public static void trackCheckDetailClick() {
        report("clickElement", "trackCheckDetailClick");
    }

    public static void trackEvaluateClick() {
        report("clickElement", "trackEvaluateClick");
    }

    public static void trackMoreEvaluateShow() {
        report("showElement", "trackMoreEvaluateShow");
    }

    public static void trackCheckMoreClick() {
        report("clickElement", "trackCheckMoreClick");
    }

    public static void trackBackClick() {
        report("clickElement", "trackBackClick");
    }

    /**
     * reason is empty on success, else the failure message; it goes out as the property "reason".
     */
    public static void trackShareCardResult(String reason) {
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", "trackShareCardResult");
            json.put("reason", reason);
            EventTracker.getInstance().track2("showElement", json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }

    private static void report(String eventName, String elementId) {
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", elementId);
            EventTracker.getInstance().track2(eventName, json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
