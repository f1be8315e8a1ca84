/*
 * Builds a JSON progress event for one step of the "kefu_work_flow" node and passes it to the chat
 * SDK's listener under the event name "keyNode". Each text argument goes through
 * StringUtils.emptyIfBlank before it is stored.
 */
package app.analytics2;

import app.chat2.ChatSdk;
import app.common2.StringUtils;

import org.json.JSONObject;

public class ChatTracker {

    /**
     * 用于进度指标的代码埋点
     */
    public static void trackKeyNode(String content, String result, String data, String dataSource) {
        JSONObject track = new JSONObject();
        // If a put throws, the stack trace is printed and the partly filled object is still sent
        // below.
        try {
            track.put("nodeName", "kefu_work_flow");
            track.put("content", StringUtils.emptyIfBlank(content));
            track.put("result", StringUtils.emptyIfBlank(result));
            track.put("data", StringUtils.emptyIfBlank(data));
            track.put("dataSource", StringUtils.emptyIfBlank(dataSource));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // With no listener registered, the event is dropped.
        if (ChatSdk.getInstance().getSdkListener() != null) {
            ChatSdk.getInstance().getSdkListener().track("keyNode", track);
        }
    }

}
