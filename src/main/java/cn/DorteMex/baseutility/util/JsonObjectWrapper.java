package cn.dortemex.baseutility.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the fields of one JSONObject for ListItem beans: a missing key or JSON null gives "" or 0.
 */
public class JsonObjectWrapper {

    public JSONObject json;

    public JsonObjectWrapper(JSONObject json) {
        this.json = json;
    }

    public boolean has(String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    public String getString(String key) {
        return has(key) ? json.optString(key) : "";
    }

    public int getInt(String key) {
        return has(key) ? json.optInt(key) : 0;
    }

    public String optString(String key) {
        return json == null ? "" : json.optString(key);
    }

    public boolean optBoolean(String key) {
        return json != null && json.optBoolean(key);
    }

    public JSONArray optJSONArray(String key) {
        return json == null ? null : json.optJSONArray(key);
    }

    /** The value under key as it is stored (String, Number, Boolean, JSONObject, JSONArray), or null. */
    public Object optValue(String key) {
        return json == null ? null : json.opt(key);
    }
}
