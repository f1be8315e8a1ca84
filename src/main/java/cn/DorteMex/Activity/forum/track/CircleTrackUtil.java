package cn.DorteMex.Activity.forum.track;

import app.bbs.helper.BbsTrackReportKt;

import cn.DorteMex.ui.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracking of the forum editors' bottom buttons. Saving a draft reports the editor's own
 * "bbs_topic_create_save" event; publishing reports a "clickElement" through EventTracker (element
 * id not in the tree: derived from the method name) with the content type as property.
 */
public final class CircleTrackUtil {

    private CircleTrackUtil() {
    }

    /** @param type the editor's content type, e.g. "问答" */
    public static void trackSaveDraft(String type) {
        BbsTrackReportKt.trackTopicCreateSave(type);
    }

    /** @param type the editor's content type, e.g. "问答" */
    public static void trackPublish(String type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("elementId", "bbs_topic_create_publish");
            properties.put("type", type == null ? "" : type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("clickElement", properties);
    }
}
