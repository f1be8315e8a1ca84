/*
 * Static helpers around one shared Gson instance convert objects to and from JSON. A validity
 * check and a list parser are built on Gson's JsonParser.
 */
package cn.DorteMex.ew.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static  Gson gson ;

    static {
        // gson is still null when the class initializes, so this block creates the shared
        // instance, and the null guards in the methods below then pass.
        if (null == gson) {
            gson = new Gson();
        }
    }

    public static String toJson(Object object) {
        return gson != null ? gson.toJson(object) : null;
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson != null ? gson.fromJson(json, cls) : null;
    }

    /**
     * 校验是否是有效的json
     * @param source json String
     */
    public static boolean isValidJson(String source) {
        // A null or empty string is rejected before parsing is tried.
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        JsonElement element;
        try {
            element = new JsonParser().parse(source);
        } catch (Exception e) {
            return false;
        }
        if (element == null) {
            return false;
        }
        // Only a parsed element for which isJsonObject() is true counts as valid; anything that fails to
        // parse returns false rather than throwing.
        if (!element.isJsonObject()) {
            return false;
        }
        return true;
    }

    public static <T> T fromJsonType(String json, Type classOfT) throws JsonSyntaxException {
        return gson != null ? gson.fromJson(json, classOfT) : null;
    }

    /**
     * 解析列表
     */
    public static <T> List<T> parseList(String jsonString, Class<T> cls) {
        // Each call creates its own Gson instead of using the shared instance.
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        try {
            // getAsJsonArray throws IllegalStateException when the top-level value is not an
            // array, and a bad element throws a JsonParseException subclass. Both are caught, and
            // the list collected up to that point is returned; it is empty if the failure came
            // first.
            JsonArray array = new JsonParser().parse(jsonString).getAsJsonArray();
            for (JsonElement elem : array) {
                list.add(gson.fromJson(elem, cls));
            }
        } catch (JsonParseException | IllegalStateException e) {
            e.printStackTrace();
        }
        return list;
    }
}
