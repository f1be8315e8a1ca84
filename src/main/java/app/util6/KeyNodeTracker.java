/*
 * Reports tracking events under the single event name keyNode through
 * TTClient.getInstance().track, each method filling a JSONObject with a fixed nodeName and the
 * caller's values. Blank strings and the text "null" are sent as empty strings through
 * StringUtils.nullToEmpty. trackWorkFlow sends even when building the object throws, while the
 * other methods send only when every put succeeds.
 */
package app.util6;

import android.text.TextUtils;

import com.dortemex.android.lib.lanmevo.sdk.TTClient;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyNodeTracker {

    public static final String EVENT_NAME = "keyNode";
    public static final String EMPTY = "";

    /**
     * Parameters land under other keys than their names: nodeName goes to content, description to
     * data and errorMessage to dataSource.
     */
    public static void trackWorkFlow(String nodeName, String result, String description, String errorMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "kefu_work_flow");
            jsonObject.put("content", StringUtils.nullToEmpty(nodeName));
            jsonObject.put("result", StringUtils.nullToEmpty(result));
            jsonObject.put("data", StringUtils.nullToEmpty(description));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(errorMessage));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TTClient.getInstance().track(EVENT_NAME,jsonObject);
    }

    /**
     * Sends a failure event carrying only the message, with session id, data source and message id
     * all empty.
     */
    public static void trackMessageFailure(String errorMessage) {
        trackMessageFailureDetail(errorMessage, EMPTY, EMPTY, EMPTY);

    }

    /**
     * content is stored as errorMessage and messageId as content; content is checked with
     * TextUtils.isEmpty alone, so whitespace or the text "null" is sent unchanged.
     */
    public static void trackMessageFailureDetail(String content, String sessionId, String dataSource, String messageId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "kefu_message_status");
            jsonObject.put("result", "fail");
            jsonObject.put("data", StringUtils.nullToEmpty(sessionId));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(dataSource));
            jsonObject.put("errorMessage", TextUtils.isEmpty(content) ? EMPTY : content);
            jsonObject.put("content", StringUtils.nullToEmpty(messageId));
            TTClient.getInstance().track(EVENT_NAME,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    public static void trackReceiveMessage(String description, String errorMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "kefu_receive_msg");
            jsonObject.put("content", StringUtils.nullToEmpty(description));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(errorMessage));
            jsonObject.toString();
            TTClient.getInstance().track(EVENT_NAME,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * description goes to content and result to dataSource, and no result key is written.
     */
    public static void trackSocketStatusChange(String description, String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "socket_status_change");
            jsonObject.put("content", StringUtils.nullToEmpty(description));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(result));
            jsonObject.toString();
            TTClient.getInstance().track(EVENT_NAME,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
