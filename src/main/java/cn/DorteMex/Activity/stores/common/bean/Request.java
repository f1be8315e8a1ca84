package cn.DorteMex.Activity.stores.common.bean;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request of the store APIs: the channel plus the parameters set with setData, each sent at
 * the top level of the body under its key. A later value for the same key replaces the earlier one.
 * T names the kind of result the caller expects for this request; it does not change the body.
 */
public class Request<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String channel;
    private final Map<String, Object> data = new LinkedHashMap<>();

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Map<String, Object> getData() {
        return data;
    }

    public RequestBody getRequestBody() {
        Map<String, Object> body = new LinkedHashMap<>();
        if (channel != null) {
            body.put("channel", channel);
        }
        body.putAll(data);
        return RequestBody.create(JSON, new Gson().toJson(body));
    }
}
