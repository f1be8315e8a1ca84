/*
 * Reports abnormal branches as "keyNode" events through EventTracker.track2. Each method builds a
 * JSONObject with errorMessage, pageUrl, nodeName, type and data, and hands a JSONException to
 * DTReportAPI.reportException. Subclasses reuse NODE_NAME and Level2 for their own payloads.
 */
package app.monitor;

import android.os.Bundle;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyNodeReporter {
    /**
     * Fixed node label written into every payload of this class and its subclasses.
     */
    public static final String NODE_NAME = "异常分支监控";

    /**
     * Allowed values of the type field in every payload.
     */
    public interface Level2 {
        String INFO = "info";
        String WARN = "warn";
        String ERROR = "error";
    }

    /**
     * description goes under data, and the Bundle's toString text goes under content only when a
     * Bundle is given.
     */
    public static void reportInfoWithBundle(String content, String linkUrl, Bundle data, String description) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("pageUrl", linkUrl);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.INFO);
            json.put("data", description);
            if (data != null) {
                json.put("content", data.toString());
            }
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /** An abnormal branch without its own level is reported as a warning. */
    public static void report(String content, String linkUrl, String description) {
        reportWarn(content, linkUrl, description);
    }

    /**
     * Same fields as reportWarn with type set to info.
     */
    public static void reportInfo(String content, String linkUrl, String description) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("pageUrl", linkUrl);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.INFO);
            json.put("data", description);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Same fields as reportWarn with type set to error.
     */
    public static void reportError(String content, String linkUrl, String description) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("pageUrl", linkUrl);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.ERROR);
            json.put("data", description);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }

    /**
     * Every payload built in this class carries errorMessage, pageUrl, nodeName, type and data;
     * this one sets type to warn.
     */
    public static void reportWarn(String content, String linkUrl, String description) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorMessage", content);
            json.put("pageUrl", linkUrl);
            json.put("nodeName", NODE_NAME);
            json.put("type", Level2.WARN);
            json.put("data", description);
            EventTracker.getInstance().track2("keyNode", json);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }
    }
}
