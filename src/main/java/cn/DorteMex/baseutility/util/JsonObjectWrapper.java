package cn.dortemex.baseutility.util;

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
}
