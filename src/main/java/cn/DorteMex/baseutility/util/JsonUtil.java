/*
 * Converts between JSON text, Gson trees, org.json objects and Java beans, and builds OkHttp JSON
 * request bodies. Most static paths share one Gson instance created when the class loads.
 * fromJsonToList makes its own Gson, and toJsonIncludeNulls uses fastjson instead. The opt*
 * readers pull a typed value from a Gson JsonObject and fall back to a caller default. An instance
 * wraps an org.json JSONObject and is handed to ListItem beans. Their praseFromJson reads fields
 * through its getters and can go deeper through getListItems or getListItem for nested objects and
 * arrays.
 */
package cn.dortemex.baseutility.util;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonUtil {

    /**
     * Shared by the static Gson paths below. The static initializer sets it once, so the null
     * checks in those methods find it set after class loading.
     */
    private static Gson gson;
    
    static {
        if(gson == null){
            gson = new Gson();
        }
    }
    
    /**
     * Gson writes a null argument as the text "null" and by default leaves out fields whose value
     * is null; toJsonIncludeNulls is the path that keeps them.
     */
    public static String toJson(Object object){
        if(gson != null){
            return gson.toJson(object);
        } 
        return null;
    }
    
    /**
     * Malformed text is not caught here: Gson throws JsonSyntaxException to the caller. A null
     * json string gives null.
     */
    public static <T> T fromJson(String json,Class<T> clazz){
        if(gson != null){
            return gson.fromJson(json, clazz);
        }
        return null;
    }
    
    /**
     * An org.json object as a Gson JsonObject; null or unparsable input gives null.
     */
    public static JsonObject fromJsonObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // The org.json object is serialized and re-parsed into a new Gson tree, so later
            // changes to either side do not reach the other.
            return new JsonParser().parse(json.toString()).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * Gson picks the value types itself: JSON numbers become Double, so {"n":1} yields n=1.0, and
     * nested objects become maps. Any exception is swallowed and null returned, so a caller cannot
     * tell bad input from a null result.
     */
    public static Map<String, Object> toMap(String json){
        Map<String, Object> aResult = null;
        try {
            if(gson != null){
                Type mapType = new TypeToken<Map<String, Object>>() {}.getType();
                aResult = gson.fromJson(json, mapType);
            }
        } catch (Exception e) {
        }
        return aResult;
    }

    
    
    
    
    /**
     * True only for text that parses to a JSON object. "{}" gives true, "[1]" or "42" parse but
     * give false, and null or "" stop at the first check.
     */
    public static boolean isValidJsonObject(String json) {
        if(TextUtils.isEmpty(json)){
            return false;
        }
        JsonElement tree = null;
        try {
            tree = new JsonParser().parse(json);
        } catch (Exception e) {
            return false;
        }
        if (tree == null) {
            return false;
        } else if (!tree.isJsonObject()) {
            return false;
        } else {
            return true;
        }
    }
    
    
    /**
     * Takes a full Type, so generic targets built with TypeToken keep their type arguments. Syntax
     * errors propagate to the caller.
     */
    public static <T> T fromJsonType(String json, Type type)
            throws JsonSyntaxException {
        if(gson != null){
            return gson.fromJson(json, type);
        }
        return null;
    }
    
    /**
     * Builds a fresh Gson per call. Input that is not an array is handled like a parse error; on a
     * parse error, elements already read are kept and the partial list returned.
     */
    public static <T> List<T> fromJsonToList(String jsonString, Class<T> cls) {
        // Each element is converted on its own with cls, so "[{...},{...}]" yields two T in array
        // order.
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        try {
            for (JsonElement element : new JsonParser().parse(jsonString).getAsJsonArray()) {
                list.add(gson.fromJson(element, cls));
            }
        } catch (JsonParseException | IllegalStateException e) {
            e.printStackTrace();
        }
        return list;
    }
    
    public static<T> RequestBody toRequestBody(T element) {
        if(element == null){
            return null;
        }
        // Serialized with the shared Gson, so null fields are left out of the body. A null element
        // returns no body at all rather than a "null" payload.
        String json = JsonUtil.toJson(element);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
    
    /**
     * 从JSONObject中取值boolean
     */
    public static boolean optBoolean(String key, JsonObject json, boolean defaultValue) {
        boolean value = defaultValue;
        if (!TextUtils.isEmpty(key) && json != null) {
            if(json.has(key)){
                JsonElement element = json.get(key);
                if(element != null && !element.isJsonNull()){
                    try {
                        // Gson reads a string primitive with Boolean.parseBoolean, so "true" gives
                        // true but "yes" gives false, not the default. An object or array value
                        // throws and keeps the default.
                        value = element.getAsBoolean();
                    } catch (Exception e) {
                        LogUtil.logDebug("optStringByJsonObject", e);
                    }
                }
            }
        }
        return value;
    }
    
    /**
     * 从JSONObject中取值int
     */
    public static int optInt(String key, JsonObject json, int defaultValue) {
        int value = defaultValue;
        if (!TextUtils.isEmpty(key) && json != null) {
            if (json.has(key)) {
                // A value that is not a primitive, such as an object or array, keeps the default.
                JsonElement element = json.get(key);
                JsonPrimitive jsonPrimitive = element != null && element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
                if (jsonPrimitive != null && !jsonPrimitive.isJsonNull()) {
                    try {
                        // A numeric string such as "12" gives 12, and a numeric value 3.7 is
                        // truncated to 3. Text such as "abc" throws and keeps the default.
                        value = jsonPrimitive.getAsInt();
                    } catch (Exception e) {
                        LogUtil.logDebug("optIntByJsonObject", e);
                    }
                }
            }
        }
        return value;
    }
    
    /**
     * 从JSONObject中取JSON字符串
     */
    public static String optJsonString(String key, JsonObject json, String defaultValue) {
        String value = defaultValue;
        if ((!TextUtils.isEmpty(key) && json != null)) {
            if (json.has(key)) {
                JsonElement jsonElement = json.get(key);
                // A non-array value keeps the default.
                if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonArray()) {
                    try {
                        // Returns the array's serialized text, so a value [1,2] gives the string
                        // "[1,2]".
                        value = jsonElement.getAsJsonArray().toString();
                    } catch (Exception e) {
                        LogUtil.logDebug("optStringByJsonObject", e);
                    }
                }
            }
        }
        return value;
    }
    
    /**
     * 从JSONObject中取值字符串(形如其名称)
     */
    public static String optString(String key, JsonObject json, String defaultValue) {
        String value = defaultValue;
        if (!TextUtils.isEmpty(key) && json != null) {
            if(json.has(key)){
                JsonElement jsonElement = json.get(key);
                if(jsonElement != null && !jsonElement.isJsonNull()){
                    try {
                        // Numbers and booleans come back as their text, so 5 gives "5". An object
                        // value throws and keeps the default.
                        value = jsonElement.getAsString();
                    } catch (Exception e) {
                        LogUtil.logDebug("optStringByJsonObject", e);
                    }
                }
            }
        }
        return value;
    }
    
    /**
     * Object 转换成 String，对象中的字段为null的也要转换成json字符串
     */
    public static String toJsonIncludeNulls(Object object) {
        try {
            // Uses fastjson rather than the shared Gson, so fields holding null are written as
            // null instead of being dropped. Any failure gives "" rather than null.
            return JSON.toJSONString(object, SerializerFeature.WriteMapNullValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // The names below are the ones other screens call for the same conversions.

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(JsonElement json, Class<T> clazz) {
        // Unlike the String overloads, these two call the shared Gson directly. A tree that does
        // not match clazz throws to the caller.
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJsonElement(JsonElement json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return fromJsonType(json, type);
    }

    public static <T> T fromJsonWithType(String json, Type type) {
        return fromJsonType(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonToList(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return fromJsonToList(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return fromJsonToList(json, clazz);
    }

    public static String GsonString(Object object) {
        return toJson(object);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return fromJsonToList(json, clazz);
    }

    public static Map<String, Object> parseMap(String json) {
        return toMap(json);
    }

    public static Map<String, Object> jsonToMap(String json) {
        return toMap(json);
    }

    /** Like toMap with text values; any parse error or null input gives null. */
    public static Map<String, String> parseStringMap(String json) {
        try {
            // Numbers and booleans are read into their text, so {"n":1} gives n="1". A nested
            // object or array fails the whole parse and gives null.
            return gson.fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> RequestBody toJsonBody(T element) {
        return toRequestBody(element);
    }

    public static <T> RequestBody createJsonBody(T element) {
        return toRequestBody(element);
    }

    public static String getString(String key, JsonObject json, String defaultValue) {
        return optString(key, json, defaultValue);
    }

    public static String getJsonString(String key, JsonObject json, String defaultValue) {
        return optJsonString(key, json, defaultValue);
    }

    public static int getInt(String key, JsonObject json, int defaultValue) {
        return optInt(key, json, defaultValue);
    }

    public static boolean getBoolean(String key, JsonObject json, boolean defaultValue) {
        return optBoolean(key, json, defaultValue);
    }

    public static List<String> getStringList(JSONObject json, String key) {
        return JsonHelper.getStringList(json, key);
    }

    /** Fills one bean per object of the array: the template is the first, newObject() gives the rest. */
    public static <T extends ListItem> List<T> parseListItemsFromArray(JSONArray array, T newObject) {
        List<T> list = new ArrayList<T>();
        if (array == null || newObject == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            // Entries that are not objects are skipped and do not use up the template. For
            // [5,{...},{...}] the caller's newObject is filled from the second entry, and
            // newObject() supplies the bean for the third. The template itself goes into the list,
            // so the caller's instance is changed.
            T item = list.isEmpty() ? newObject : (T) newObject.newObject();
            // Each bean reads its own fields through a JsonUtil that wraps only this array entry.
            item.praseFromJson(new JsonUtil(object));
            list.add(item);
        }
        return list;
    }

    // A JsonUtil made on a JSONObject reads that object's fields for ListItem beans: a missing
    // key or JSON null gives "", 0 or false.

    public JSONObject json;

    public JsonUtil(JSONObject json) {
        this.json = json;
    }

    public boolean hasKey(String key) {
        // Counting JSON null as absent lets every getter below use this one test.
        return json != null && json.has(key) && !json.isNull(key);
    }

    public String getString(String key) {
        return hasKey(key) ? json.optString(key) : "";
    }

    public int getInt(String key) {
        return hasKey(key) ? json.optInt(key) : 0;
    }

    public long getLong(String key) {
        return hasKey(key) ? json.optLong(key) : 0;
    }

    public double getDouble(String key) {
        // The 0 fallback also covers a value that is present but not numeric, such as "abc", for
        // which org.json's plain optDouble gives NaN.
        return hasKey(key) ? json.optDouble(key, 0) : 0;
    }

    public boolean getBoolean(String key) {
        return hasKey(key) && json.optBoolean(key);
    }

    public <T extends ListItem> List<T> getListItems(String key, T newObject) {
        // A missing or null key gives null. A key holding something other than an array gives an
        // empty list, because optJSONArray returns null and parseListItemsFromArray returns an
        // empty list for that.
        return hasKey(key) ? parseListItemsFromArray(json.optJSONArray(key), newObject) : null;
    }

    public <T extends ListItem> List<T> getList(String key, T newObject) {
        return getListItems(key, newObject);
    }

    /** A fresh bean like newObject filled from the object under key, or null. */
    public <T extends ListItem> T getListItem(String key, T newObject) {
        // Here the caller's newObject only serves as a factory and is never filled, unlike in
        // parseListItemsFromArray. A value that is not an object gives null.
        JSONObject object = hasKey(key) ? json.optJSONObject(key) : null;
        if (object == null) {
            return null;
        }
        T item = (T) newObject.newObject();
        item.praseFromJson(new JsonUtil(object));
        return item;
    }

    public <T extends ListItem> T getObject(String key, T newObject) {
        return getListItem(key, newObject);
    }
}
