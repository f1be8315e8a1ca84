/*
 * Gathers request fields into one static map and serializes it to JSON with Gson. Callers first
 * call initParams(), which creates the single instance on demand and empties the map. They then
 * chain add() and finish with the static build().
 */
package com.dortemex.paysdk.net.http2;

import com.google.gson.Gson;

import java.util.HashMap;

public final class HttpRequest {
    /**
     * Static, so every caller shares it, and each initParams() discards fields that have not yet
     * been built.
     */
    static HashMap<String, Object> data = new HashMap<>();
    private static HttpRequest INSTANTCE;

    private HttpRequest() {
        // The shared map is cleared here and again on every initParams() call, so each
        // request starts empty.
        data.clear();
    }

    /**
     * 使用此方法时，一定要保证key值在所有对象中唯一，否则后边前边的数据将会被覆盖。
     */
    public final HttpRequest add(String key, Object value) {
        data.put(key, value);
        return INSTANTCE;
    }

    public static String build() {
        String json = new Gson().toJson(data);
        return json;
    }

    public final HashMap<String, Object> getReqData() {
        return data;
    }

    public static HttpRequest initParams() {
        if (INSTANTCE == null) {
            synchronized (HttpRequest.class) {
                if (INSTANTCE == null) {
                    INSTANTCE = new HttpRequest();
                }
            }
        }
        data.clear();
        return INSTANTCE;
    }

}
