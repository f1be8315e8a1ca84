package cn.dortemex.baseutility.bean;

import java.util.List;

import org.json.JSONArray;

/**
 * A JSON reply of the old API as the maintenance, comment and invoice screens read it: the reply
 * reader of Response with the names these screens call.
 */
public class ApiResult extends Response {

    public ApiResult(Object source) {
        super(source);
    }

    /** The reply text as it came. */
    public String getContent() {
        return getRawContent();
    }

    public JSONArray getJsonArray(String key) {
        return getJSONArray(key);
    }

    public double getNumber(String key) {
        return getDouble(key);
    }

    public double getValue(String key) {
        return getDouble(key);
    }

    /** The beans of the array under key. */
    public <T extends ListItem> List<T> getModel(String key, T newObject) {
        return getItemList(key, newObject);
    }

    /** A fresh bean like newObject filled from the object under key, or null. */
    public <T extends ListItem> T parseObject(String key, T newObject) {
        return getItem(key, newObject);
    }

    /** Fills the given bean from the whole reply. */
    public <T extends ListItem> T getObject(T item) {
        return fillItemRoot(item);
    }
}
