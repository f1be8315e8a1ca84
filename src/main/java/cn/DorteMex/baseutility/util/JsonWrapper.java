package cn.dortemex.baseutility.util;

import cn.dortemex.baseutility.bean.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fields of one JSONObject for ListItem beans: missing keys and JSON null give "", 0 or
 * false, and nested objects and lists are filled through the beans' praseFromJson.
 */
public class JsonWrapper {

    public JSONObject json;

    public JsonWrapper(JSONObject json) {
        this.json = json;
    }

    public static List<String> getStringList(JSONObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return null;
        }
        try {
            JSONArray array = jsonObject.getJSONArray(key);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public static <T extends ListItem> List<T> getList(JSONObject jsonObject, String key, T newObject) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return null;
        }
        try {
            JSONArray array = jsonObject.getJSONArray(key);
            List<T> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // The template fills the first element; every later one gets a fresh instance.
                T item = i == 0 ? newObject : (T) newObject.newObject();
                item.praseFromJson(new JsonWrapper(array.getJSONObject(i)));
                list.add(item);
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean has(String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    public String getString(String key) {
        if (!has(key)) {
            return "";
        }
        try {
            return json.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public int getInt(String key) {
        if (!has(key)) {
            return 0;
        }
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        if (!has(key)) {
            return 0;
        }
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public double getDouble(String key) {
        if (!has(key)) {
            return 0;
        }
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        if (!has(key)) {
            return false;
        }
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public List<String> getStringList(String key) {
        return getStringList(json, key);
    }

    public <T extends ListItem> List<T> getList(String key, T newObject) {
        return getList(json, key, newObject);
    }

    /** Fills a fresh instance of the template from the object under key, or gives null. */
    public <T extends ListItem> T getObject(String key, T newObject) {
        if (!has(key)) {
            return null;
        }
        try {
            T item = (T) newObject.newObject();
            item.praseFromJson(new JsonWrapper(json.getJSONObject(key)));
            return item;
        } catch (JSONException e) {
            return null;
        }
    }
}
