package cn.dortemex.baseutility.bean;

import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON reply of the old API: holds the reply (text or JSONObject) and, after parseJson, reads
 * its fields. Success is a "Code" of 1; beans are filled through ListItem.praseFromJson. Until
 * parseJson has run the readers give "", 0, false or null.
 */
public class Response {

    public static final int CODE_SUCCESS = 1;

    public Object source;
    public JSONObject json;

    public Response(Object source) {
        this.source = source;
    }

    /** Parses the reply, which replaces the fields read so far. */
    public JSONObject parseJson() throws JSONException {
        if (source == null) {
            return null;
        }
        json = source instanceof JSONObject ? (JSONObject) source : new JSONObject(source.toString());
        return json;
    }

    public JSONObject parse() throws JSONException {
        return parseJson();
    }

    /** The reply as it came, for callers that parse it themselves. */
    public String getRawContent() {
        return source == null ? null : source.toString();
    }

    public String getRawData() {
        return getRawContent();
    }

    private JsonHelper reader() {
        return new JsonHelper(json);
    }

    public int getCode() {
        return getInt("Code");
    }

    public String getMessage() {
        return getString("Message");
    }

    public boolean isSuccess() {
        return json != null && getCode() == CODE_SUCCESS;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean hasKey(String key) {
        return json != null && json.has(key);
    }

    public boolean containsKey(String key) {
        return hasKey(key);
    }

    public boolean has(String key) {
        return hasKey(key);
    }

    public String getString(String key) {
        return json == null ? "" : reader().getString(key);
    }

    /** The value under key as text, whatever its JSON type (an array or object as its JSON). */
    public String getStringValue(String key) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return String.valueOf(json.opt(key));
    }

    public int getInt(String key) {
        return json == null ? 0 : reader().getInt(key);
    }

    public int getIntOrDefault(String key, int def) {
        if (!hasKey(key)) {
            return def;
        }
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return def;
        }
    }

    public int getInt(String key, int def) {
        return getIntOrDefault(key, def);
    }

    public double getDouble(String key) {
        return json == null ? 0 : reader().getDouble(key);
    }

    public JSONArray getJSONArray(String key) {
        return json == null ? null : reader().getJsonArray(key);
    }

    public boolean getBoolean(String key) {
        return json != null && reader().getBoolean(key);
    }

    public JSONObject getJSONObject(String key) {
        return json == null ? null : reader().getJsonObject(key);
    }

    public JSONObject getJsonObject(String key) {
        return getJSONObject(key);
    }

    public JSONArray getJsonArray(String key) {
        return getJSONArray(key);
    }

    /** The object under key as a reply of its own, or null where the key is absent or null. */
    public Response getObject(String key) {
        JSONObject object = getJSONObject(key);
        if (object == null) {
            return null;
        }
        Response child = new Response(object);
        child.json = object;
        return child;
    }

    public int optInt(String key, int def) {
        return getIntOrDefault(key, def);
    }

    /** True once the reply has been parsed into JSON. */
    public boolean hasData() {
        return json != null;
    }

    public ArrayList<String> getStringList(String key) {
        return json == null ? null : reader().getStringList(key);
    }

    public <T extends ListItem> List<T> getItemList(String key, T newObject) {
        return JsonHelper.getItemList(json, key, newObject);
    }

    public <T extends ListItem> List<T> getList(String key, T newObject) {
        return getItemList(key, newObject);
    }

    /** A fresh bean like newObject filled from the object under key, or null. */
    public <T extends ListItem> T getItem(String key, T newObject) {
        return json == null ? null : reader().getItem(key, newObject);
    }

    public <T extends ListItem> T getObject(String key, T newObject) {
        return getItem(key, newObject);
    }

    /** A bean that is not a ListItem, read with Gson from the object under key, or null. */
    public <T> T getObject(String key, T newObject) {
        return json == null ? null : reader().getObject(key, newObject);
    }

    /** Beans that are not ListItems, read with Gson from the array under key, or null. */
    public <T> List<T> getList(String key, T newObject) {
        return json == null ? null : reader().getList(key, newObject);
    }

    /** Fills the given bean from the object under key; null where the key is absent or null. */
    public <T extends ListItem> T getNestedItem(String key, T item) {
        JSONObject object = getJSONObject(key);
        if (object == null) {
            return null;
        }
        item.praseFromJson(new JsonHelper(object));
        return item;
    }

    /** Fills the given bean from the whole reply. */
    public <T extends ListItem> T fillItem(T item) {
        if (json == null) {
            return null;
        }
        item.praseFromJson(new JsonHelper(json));
        return item;
    }

    public <T extends ListItem> T fillItemRoot(T item) {
        if (json == null) {
            return null;
        }
        item.praseFromJson(new JsonHelper(json));
        return item;
    }

    public <T extends ListItem> T parseObject(T item) {
        return fillItemRoot(item);
    }
}
