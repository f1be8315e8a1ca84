package cn.dortemex.gohttp.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Params of one GoRequest: form or query params, headers, and an optional JSON body
 * (json or jsonBody; jsonBody wins when both are set).
 */
public class GoRequestParams {

    public String json;
    public String jsonBody;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public GoRequestParams addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public GoRequestParams addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The JSON body to send, or null for a form body.
     */
    public String getJson() {
        return jsonBody != null ? jsonBody : json;
    }
}
