package app.shared.util.helper;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

/**
 * Small helpers for building tracking properties, cache JSON and labels.
 */
public class ApiHelper {

    private static final Gson GSON = new Gson();

    /**
     * A JSON object holding one property, for further puts.
     */
    public static JSONObject jsonOf(String key, Object value) {
        JSONObject object = new JSONObject();
        object.put(key, value);
        return object;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A new builder that starts with the given text.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
