package app.util3;

import com.dortemex.android.lib.lanmevo.sdk.TTClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.util6.KeyNodeTracker;
import app.util6.StringUtils;

/**
 * Key-node reports of one customer-service chat session (socket state, received messages, work
 * flow steps, failed messages). Each report is the "keyNode" event of {@link KeyNodeTracker}
 * with the same node names and keys, plus the chat session it belongs to: under "data" as
 * KeyNodeTracker.trackMessageFailureDetail puts it, or under "sessionId" where "data" already
 * holds the step description (key not in the tree: camelCase like its neighbours).
 */
public final class KefuTracker {

    private KefuTracker() {
    }

    public static void reportSocketStatusChange(String sessionId, String event, String socketId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "socket_status_change");
            jsonObject.put("content", StringUtils.nullToEmpty(event));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(socketId));
            jsonObject.put("data", StringUtils.nullToEmpty(sessionId));
            TTClient.getInstance().track(KeyNodeTracker.EVENT_NAME, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportReceiveMessage(String sessionId, String msgId, String clientMsgId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "kefu_receive_msg");
            jsonObject.put("content", StringUtils.nullToEmpty(msgId));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(clientMsgId));
            jsonObject.put("data", StringUtils.nullToEmpty(sessionId));
            TTClient.getInstance().track(KeyNodeTracker.EVENT_NAME, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportWorkFlow(String sessionId, String nodeName, String result, String description,
                                      String errorMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "kefu_work_flow");
            jsonObject.put("content", StringUtils.nullToEmpty(nodeName));
            jsonObject.put("result", StringUtils.nullToEmpty(result));
            jsonObject.put("data", StringUtils.nullToEmpty(description));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(errorMessage));
            jsonObject.put("sessionId", StringUtils.nullToEmpty(sessionId));
            TTClient.getInstance().track(KeyNodeTracker.EVENT_NAME, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A message that failed to send (upload failure, socket down, no network): the reason, the
     * message ids and its local file, if any.
     */
    public static void reportMessageStatus(String sessionId, String errorMessage, String msgId, String clientMsgId,
                                           String filePath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nodeName", "kefu_message_status");
            jsonObject.put("result", "fail");
            jsonObject.put("data", StringUtils.nullToEmpty(sessionId));
            jsonObject.put("errorMessage", StringUtils.nullToEmpty(errorMessage));
            jsonObject.put("content", StringUtils.nullToEmpty(clientMsgId));
            jsonObject.put("msgId", StringUtils.nullToEmpty(msgId));
            jsonObject.put("dataSource", StringUtils.nullToEmpty(filePath));
            TTClient.getInstance().track(KeyNodeTracker.EVENT_NAME, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
