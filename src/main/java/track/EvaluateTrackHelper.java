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

    // ---- evaluate (comment) pages: each event carries its own name as elementId and its
    // parameters as properties of the same names ----

    public static void trackPageShow(String flag, String orderId) {
        report("showElement", "trackPageShow", "flag", flag, "orderId", orderId);
    }

    public static void trackSubmitClick(String flag, String orderId, String result) {
        report("clickElement", "trackSubmitClick", "flag", flag, "orderId", orderId, "result", result);
    }

    public static void trackSubmitResult(String code, String message, String orderId) {
        report("showElement", "trackSubmitResult", "code", code, "message", message, "orderId", orderId);
    }

    public static void trackSurveyShow(String orderId) {
        report("showElement", "trackSurveyShow", "orderId", orderId);
    }

    public static void trackSurveyOptionClick(String option, String orderId) {
        report("clickElement", "trackSurveyOptionClick", "option", option, "orderId", orderId);
    }

    public static void trackTagShow(String tag, String orderId) {
        report("showElement", "trackTagShow", "tag", tag, "orderId", orderId);
    }

    public static void trackTagClick(String tag, String orderId) {
        report("clickElement", "trackTagClick", "tag", tag, "orderId", orderId);
    }

    public static void trackAggOrderToast(String toast, String orderId) {
        report("showElement", "trackAggOrderToast", "toast", toast, "orderId", orderId);
    }

    public static void trackOneKeyExposure(String orderId) {
        report("showElement", "trackOneKeyExposure", "orderId", orderId);
    }

    public static void trackOneKeyClick(String orderId) {
        report("clickElement", "trackOneKeyClick", "orderId", orderId);
    }

    public static void trackProductLabelExposure(String orderId) {
        report("showElement", "trackProductLabelExposure", "orderId", orderId);
    }

    public static void trackProductLabelClick(String label, String orderId) {
        report("clickElement", "trackProductLabelClick", "label", label, "orderId", orderId);
    }

    public static void trackShowAllExposure(String orderId) {
        report("showElement", "trackShowAllExposure", "orderId", orderId);
    }

    public static void trackShowAllClick(String orderId) {
        report("clickElement", "trackShowAllClick", "orderId", orderId);
    }

    public static void trackRuleExposure() {
        report("showElement", "trackRuleExposure");
    }

    public static void trackRuleClick() {
        report("clickElement", "trackRuleClick");
    }

    /**
     * keyValues are property name and value pairs.
     */
    private static void report(String eventName, String elementId, Object... keyValues) {
        try {
            JSONObject json = new JSONObject();
            json.put("elementId", elementId);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
            EventTracker.getInstance().track2(eventName, json);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
