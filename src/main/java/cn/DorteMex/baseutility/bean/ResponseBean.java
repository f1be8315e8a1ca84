package cn.dortemex.baseutility.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON reply as the newer screens read it: the same reply reader as Response, with the names
 * these screens call. getJsonObject() parses the reply on first use, so it can be read without
 * calling parse first.
 */
public class ResponseBean extends Response {

    public ResponseBean(Object source) {
        super(source);
    }

    /** The parsed reply, or null where it is no JSON object. */
    public JSONObject getJsonObject() {
        if (json == null) {
            try {
                parseJson();
            } catch (JSONException e) {
                return null;
            }
        }
        return json;
    }

    public JSONObject parseData() throws JSONException {
        return parseJson();
    }

    /** Whether the reply parsed to a JSON object. */
    public boolean isValid() {
        return getJsonObject() != null;
    }

    public String getRawJson() {
        return getRawContent();
    }

    public int getIntValue(String key) {
        return getInt(key);
    }

    /** The strings of the array under key. */
    public List<String> getList(String key) {
        return getStringList(key);
    }

    public <T extends ListItem> T getBean(String key, T newObject) {
        return getItem(key, newObject);
    }

    public <T extends ListItem> List<T> getBeanList(String key, T newObject) {
        return getItemList(key, newObject);
    }
}
