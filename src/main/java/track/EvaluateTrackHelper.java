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
