package cn.DorteMex.SafeWebViewBridge.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the web page bridge: a call from the page (handlerName + data + callbackId)
 * or the answer to one (responseId + responseData), carried as JSON.
 */
public class Message {

    private static final String CALLBACK_ID_STR = "callbackId";
    private static final String RESPONSE_ID_STR = "responseId";
    private static final String RESPONSE_DATA_STR = "responseData";
    private static final String DATA_STR = "data";
    private static final String HANDLER_NAME_STR = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CALLBACK_ID_STR, getCallbackId());
            jsonObject.put(DATA_STR, getData());
            jsonObject.put(HANDLER_NAME_STR, getHandlerName());
            jsonObject.put(RESPONSE_DATA_STR, getResponseData());
            jsonObject.put(RESPONSE_ID_STR, getResponseId());
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Message toObject(String jsonStr) {
        Message m = new Message();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            fill(m, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m;
    }

    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                Message m = new Message();
                fill(m, jsonArray.getJSONObject(i));
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void fill(Message m, JSONObject jsonObject) {
        m.setHandlerName(jsonObject.has(HANDLER_NAME_STR) ? jsonObject.optString(HANDLER_NAME_STR) : null);
        m.setCallbackId(jsonObject.has(CALLBACK_ID_STR) ? jsonObject.optString(CALLBACK_ID_STR) : null);
        m.setResponseData(jsonObject.has(RESPONSE_DATA_STR) ? jsonObject.optString(RESPONSE_DATA_STR) : null);
        m.setResponseId(jsonObject.has(RESPONSE_ID_STR) ? jsonObject.optString(RESPONSE_ID_STR) : null);
        m.setData(jsonObject.has(DATA_STR) ? jsonObject.optString(DATA_STR) : null);
    }
}
