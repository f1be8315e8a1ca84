package app.json2;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON reply of the old API ({"Code":1,"Message":…,…}): holds the reply as it came (text or
 * JSONObject) and reads its fields. Success is a "Code" of 1. The reply is parsed on first use;
 * {@link #toJsonObject()} parses it again and reports bad JSON to the caller. Until a parse has
 * succeeded the readers give "", 0, false or null.
 */
public class JsonResponse {

    public static final int CODE_SUCCESS = 1;

    private final Object source;
    private JSONObject json;
    private boolean parsed;

    public JsonResponse(Object source) {
        this.source = source;
        if (source instanceof JSONObject) {
            json = (JSONObject) source;
            parsed = true;
        }
    }

    /** Parses the reply; bad JSON throws, and the readers then stay empty. */
    public JSONObject toJsonObject() throws JSONException {
        parsed = true;
        json = null;
        if (source == null) {
            return null;
        }
        json = source instanceof JSONObject ? (JSONObject) source : new JSONObject(source.toString());
        return json;
    }

    private JSONObject json() {
        if (!parsed) {
            try {
                toJsonObject();
            } catch (JSONException e) {
                json = null;
            }
        }
        return json;
    }

    private JsonHelper reader() {
        return new JsonHelper(json());
    }

    public boolean isSuccess() {
        return json() != null && getInt("Code") == CODE_SUCCESS;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public String getMessage() {
        return getString("Message");
    }

    public boolean hasKey(String key) {
        return json() != null && key != null && json.has(key);
    }

    public boolean has(String key) {
        return hasKey(key);
    }

    public String getString(String key) {
        return hasKey(key) ? reader().getString(key) : "";
    }

    /** The value under key as text, whatever its JSON type; missing or null gives "". */
    public String getStringValue(String key) {
        if (!hasKey(key) || json.isNull(key)) {
            return "";
        }
        return String.valueOf(json.opt(key));
    }

    public int getInt(String key) {
        return hasKey(key) ? reader().getInt(key) : 0;
    }

    public JSONObject getJsonObject(String key) {
        return hasKey(key) ? reader().getJsonObject(key) : null;
    }

    /** The object under key as a reply of its own (empty where the key holds no object). */
    public JsonResponse getWrapped(String key) {
        return new JsonResponse(getJsonObject(key));
    }

    public <T extends ListItem> List<T> getItemList(String key, T newObject) {
        return JsonHelper.getItemList(json(), key, newObject);
    }

    public <T extends ListItem> List<T> getList(String key, T newObject) {
        return getItemList(key, newObject);
    }

    /** Fills the given bean from the object under key; null where there is no such object. */
    public <T extends ListItem> T parseNested(String key, T item) {
        JSONObject object = getJsonObject(key);
        if (object == null || item == null) {
            return null;
        }
        item.praseFromJson(new JsonHelper(object));
        return item;
    }

    public <T extends ListItem> T getObject(String key, T item) {
        return parseNested(key, item);
    }

    public <T extends ListItem> T getEntity(String key, T item) {
        return parseNested(key, item);
    }

    /** Fills the bean from the object under key, or from the whole reply when key is empty. */
    public <T extends ListItem> T getModel(String key, T item) {
        if (!TextUtils.isEmpty(key)) {
            return parseNested(key, item);
        }
        if (json() == null || item == null) {
            return null;
        }
        item.praseFromJson(new JsonHelper(json));
        return item;
    }

    @Override
    public String toString() {
        return source == null ? "" : source.toString();
    }
}
