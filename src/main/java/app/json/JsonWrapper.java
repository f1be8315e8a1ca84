/*
 * Wraps a raw response whose toString is JSON object text and reads typed values from it, turning
 * most JSON errors into fallback values such as null, false, "" or INVALID_VALUE. parseJson must
 * run first: until it succeeds, json stays null and every getter returns its fallback. The item
 * methods hand the root or a sub-object to a JsonItemReader, and the ListItem fills itself from
 * that reader. getCode and the is* checks read the response's status code.
 */
package app.json;

import android.text.TextUtils;

import app.jsonitem.JsonItemReader;

import cn.DorteMex.ew.bean.ListItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    /**
     * Returned by getInt when json is null, the key is missing or its value is not an int. Its
     * value differs from every code the is* checks compare against (1, -1, 404, 422), so an
     * unreadable code passes none of them.
     */
    public static final int INVALID_VALUE = Integer.MIN_VALUE;
    public static final int CODE_SUCCESS = 1;
    public Object source;
    public JSONObject json;

    public JsonWrapper(Object source) {
        this.source = source;
        if (null != source) {
            this.source.toString();
        }
    }

    /**
     * The source text is parsed again on each call and replaces json. A null source returns null
     * and leaves json as it was, and so does text that is not a JSON object, which throws
     * JSONException before the assignment.
     */
    public JSONObject parseJson() throws JSONException {
        if (this.source == null) return null;
        this.json = new JSONObject(this.source.toString());
        return this.json;
    }

    /**
     * Tries "Code" and then "code" through getInt's lower-case fallback, so {"code":404} gives
     * 404.
     */
    public int getCode() {
        return this.getInt("Code");
    }

    public String getMessage() {
        return getString("Message");
    }

    /**
     * A missing key or a null json gives null. A value that is not an array gives an empty list,
     * because the exception is swallowed after the list was created.
     */
    public ArrayList<String> getStringArray(String key) {
        if( null == this.json || !this.json.has(key) ){
            return null;
        }
        ArrayList<String> strings = new ArrayList<String>();
        try {
            JSONArray array = this.json.getJSONArray(key);
            for( int i = 0; i < array.length(); i++ ){
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {}
        return strings;
    }

    public JSONArray getJSONArray(String key) {
        if (this.json == null) return null;
        if (!this.json.has(key)) return null;
        try {
            return this.json.getJSONArray(key);
        } catch (JSONException e) {
            e.getMessage();
        }
        return null;
    }

    public String getStatus(){
        return this.getString("status");
    }

    public boolean getBoolean(String key) {
        if (this.json == null) return false;
        if (!this.json.has(key)) return false;
        try {
            return this.json.getBoolean(key);
        } catch (JSONException e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * Looks up the exact key first, then its lower-case form, so the exact key wins when both
     * exist. A present key whose value is not an int returns INVALID_VALUE without trying the
     * lower-case key.
     */
    public int getInt(String key) {
        if (this.json == null) {
            return INVALID_VALUE;
        }
        if (this.json.has(key)) {
            try {
                return this.json.getInt(key);
            } catch (JSONException e) {
                e.getMessage();
                return INVALID_VALUE;
            }
        } else if( this.json.has(key.toLowerCase()) ){
            try {
                return this.json.getInt(key.toLowerCase());
            } catch (JSONException e) {
                e.getMessage();
                return INVALID_VALUE;
            }
        }
        return INVALID_VALUE;
    }

    /**
     * Unlike getInt, only the exact key is read; there is no lower-case fallback.
     */
    public int getIntOrDefault(String key, int def) {
        if (this.json == null) return def;
        if (this.json.has(key)) {
            try {
                return this.json.getInt(key);
            } catch (JSONException e) {
                e.getMessage();
                return def;
            }
        }
        return def;
    }

    public JSONObject getJSONObject(String key){
        if (this.json == null) return null;
        if (this.json.has(key)) {
            try {
                return this.json.getJSONObject(key);
            } catch (JSONException e) {
                e.getMessage();
                return null;
            }
        }
        return null;
    }

    public String getString(String key) {
        if (this.json == null) {
            return null;
        }
        // isNull is true both for a missing key and for an explicit JSON null, so both return null
        // instead of the text "null".
        if (this.json.isNull(key)) {
            return null;
        }
        String value = null;
        try {
            value = this.json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public Boolean hasKey(String key) {
        if (this.json == null) {
            return false;
        }
        return this.json.has(key);
    }

    /**
     * Rounds a numeric string to two places, half up: "12.345" becomes "12.35" and "3" becomes
     * "3.00". A missing or empty value gives "", and text BigDecimal cannot parse throws
     * NumberFormatException to the caller.
     */
    public String getDecimalString(String key) {
        String value = "";
        if (!TextUtils.isEmpty(getString(key))) {
            value = new BigDecimal(getString(key)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        return value;
    }

    /**
     * Fills the given item from the object under key and returns that item. A null json, a missing
     * key or a value that is not an object returns null.
     */
    public <T extends ListItem> T getItem(String key, T item) {
        if (this.json == null || !this.json.has(key)) {
            return null;
        }
        JSONObject obj;
        try {
            obj = this.json.getJSONObject(key);
            if (obj == null) {
                return null;
            }
            if (item == null) {
                item = item.newObject();
            }
            item.parseFromJson(new JsonItemReader(obj));
            return item;
        } catch (JSONException e) {
            e.getMessage();
        }
        return null;
    }

    public ListItem getNestedItem(String key, ListItem item) {
        if (this.json == null || !this.json.has(key)) {
            return null;
        }
        try {
            // getString turns a JSON null into "null", so this test returns null both for it and
            // for an empty string before getJSONObject is tried.
            if (TextUtils.isEmpty(this.json.getString(key)) || "null".equals(this.json.getString(key))) {
                return null;
            }
            item.parseFromJson(new JsonItemReader(this.json.getJSONObject(key)));
            return item;
        } catch (JSONException e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Reads from the jsonObject argument, not from this wrapper's json.
     */
    public ListItem fillNestedItem(String key, ListItem item, JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        if (jsonObject.has(key)) {
            try {
                item.parseFromJson(new JsonItemReader(jsonObject.getJSONObject(key)));
                return item;
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * fillItem and fillRoot both parse the whole root object into the item; fillRoot also keeps
     * the caller's type T in its return value.
     */
    public ListItem fillItem(ListItem item) {
        if (this.json == null) {
            return null;
        }
        item.parseFromJson(new JsonItemReader(this.json));
        return item;
    }

    public <T extends ListItem> T fillRoot(T item) {
        if (this.json == null) {
            return null;
        }
        item.parseFromJson(new JsonItemReader(this.json));
        return item;
    }

    public List<String> getStringList(String key) {
        return JsonItemReader.getStringList(this.json, key);
    }

    public <T extends ListItem> List<T> getItemList(String key, T item) {
        return JsonItemReader.getItemList(this.json, key, item);
    }

    public Map<String, Object> getMap(String key) {
        return new JsonItemReader(this.json).getMap(key);
    }

    public Map<String, Object> toMap(JSONObject jsonObject) {
        return JsonItemReader.toMap(jsonObject);
    }

    /**
     * The child wrapper is built from the sub-object and parsed again from its text, so it is
     * ready for use and its json is a separate object from this one's.
     */
    public JsonWrapper getWrapper(String key) {
        if (this.json == null) {
            return null;
        }
        if (this.json.has(key)) {
            try {
                JsonWrapper wrapper = new JsonWrapper(this.json.getJSONObject(key));
                wrapper.parseJson();
                return wrapper;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String asString() {
        return source == null ? null : source.toString();
    }

    /**
     * Each check calls getCode again and reads the json afresh. All of them are false while json
     * is null, because INVALID_VALUE matches none of these codes.
     */
    public boolean isClientError() {
        return getCode() == 422 || getCode() == 404;
    }

    public boolean isNotFound() {
        return getCode() == -1 || getCode() == 404;
    }

    public boolean isSuccess() {
        return getCode() == 1;
    }
}
