/*
 * Sends an error to the event tracker as a "keyNode" event. Its JSON carries a fixed node name
 * plus the content and reason, with nulls turned into empty strings. A JSONException is reported
 * through DTReportAPI and printed instead.
 */
package skin.report;

import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinDslErrorReporter {

    public static void reportError(String content, String reason) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("nodeName", "SKinDSLError");
            obj.put("content", TextUtil.nullToEmpty(content));
            obj.put("reason", TextUtil.nullToEmpty(reason));
            EventTracker.getInstance().track2("keyNode", obj);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }
}
