package cn.dortemex.baseutility.util;

import cn.dortemex.baseutility.bean.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fields of one JSONObject for ListItem beans and turns JSON arrays into bean lists.
 * The get methods give "", 0, false or null for a missing key or JSON null; the opt methods give
 * what JSONObject's opt methods give.
 */
public class JsonListUtils {

    public JSONObject json;

    public JsonListUtils(JSONObject json) {
        this.json = json;
    }

    /** Fills one bean per object of the array: the template is the first, newObject() gives the rest. */
    public static <T extends ListItem> List<T> parseList(JSONArray array, T newObject) {
        List<T> list = new ArrayList<>();
        if (array == null || newObject == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            T item = list.isEmpty() ? newObject : (T) newObject.newObject();
            item.praseFromJson(new JsonListUtils(object));
            list.add(item);
        }
        return list;
    }

    public boolean has(String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    public boolean containsKey(String key) {
        return json != null && json.has(key);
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

    public String optString(String key) {
        return json == null ? "" : json.optString(key);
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

    public int optInt(String key) {
        return json == null ? 0 : json.optInt(key);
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

    public JSONObject getJSONObject(String key) {
        return has(key) ? json.optJSONObject(key) : null;
    }

    public JSONArray getJsonArray(String key) {
        return has(key) ? json.optJSONArray(key) : null;
    }

    /** The strings of the array under key; an absent key or a value that is no array gives an empty list. */
    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = getJsonArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public <T extends ListItem> List<T> getList(String key, T newObject) {
        return parseList(getJsonArray(key), newObject);
    }

    /** Fills a fresh instance of the template from the object under key, or gives null. */
    public <T extends ListItem> T getObject(String key, T newObject) {
        JSONObject object = getJSONObject(key);
        if (object == null) {
            return null;
        }
        T item = (T) newObject.newObject();
        item.praseFromJson(new JsonListUtils(object));
        return item;
    }

    /** A bean that is not a ListItem, read with Gson from the object under key, or null. */
    public <T> T getObject(String key, T newObject) {
        return new JsonHelper(json).getObject(key, newObject);
    }
}
