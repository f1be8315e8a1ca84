/*
 * Sends "keyNode" events through EventTracker.track2 from static helpers. Each helper builds a
 * JSONObject with errorMessage, nodeName, type, category and data; the Step variants also add a
 * step field. Unlike the parent class's report methods, these carry no pageUrl and drop a
 * JSONException silently instead of reporting it. With constant keys and string values, put does
 * not throw here, and a null argument simply leaves its key out of the payload.
 */
package app.monitor;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常分支监控
 */
public class ExceptionReporter extends KeyNodeReporter {

    /**
     * content goes under errorMessage even for info and warn events, and category lets events that
     * share NODE_NAME be told apart.
     */
    public static void logError(String category, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            // Inherited from KeyNodeReporter, so every helper here reports under the same node
            // label.
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.ERROR);
            json.put("category", category);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same payload as logError plus a step field naming the stage within the category.
     */
    public static void logErrorStep(String category, String step, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.ERROR);
            json.put("category", category);
            json.put("step", step);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Same fields as logError with type set to info.
     */
    public static void logInfo(String category, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.INFO);
            json.put("category", category);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Info-level counterpart of logErrorStep.
     */
    public static void logInfoStep(String category, String step, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.INFO);
            json.put("category", category);
            json.put("step", step);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }


    /**
     * Same fields as logError with type set to warn.
     */
    public static void logWarn(String category, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.WARN);
            json.put("category", category);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Warn-level counterpart of logErrorStep.
     */
    public static void logWarnStep(String category, String step, String content, String detailData) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.WARN);
            json.put("category", category);
            json.put("step", step);
            json.put("data", detailData);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException ignored) {
        }
    }

}
