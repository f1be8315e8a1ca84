/*
 * Wraps Gson for object-to-JSON conversion, typed parsing, JSON-object checks and parsing of JSON
 * arrays into lists.
 */
package app.support;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 封装gson解析
 *
 */
public class GsonUtils2 {

    /**
     * Shared, public and replaceable; if it is set to null, toJson, fromJson and fromJsonType
     * return null instead of converting.
     */
    public static Gson gson = new Gson();


    /**
     * 转Json
     */
    public static String toJson(Object data) {
        String s = null;
        if (gson != null) {
            s = gson.toJson(data);
        }
        return s;
    }

    /**
     * Json转换成Bean
     */
    public static <T> T fromJson(String json, Class<T> clzss) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(json, clzss);
        }
        return t;
    }

    /**
     * Only a JSON object passes: "{}" is true, while "[1]", "5", an empty string or text that
     * fails to parse all give false.
     */
    public static boolean isValidJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parseString(json);
            // 确保解析结果不为空且类型符合
            return element != null && element.isJsonObject();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Unlike fromJson, it takes a full Type, so generic targets such as a list of a bean type can
     * be parsed.
     */
    public static <T> T fromJsonType(String json, Type type) throws JsonSyntaxException {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(json, type);
        }
        return t;
    }

    /**
     * 把json字符串解析成列表
     *
     * @param json  完整的json字符串
     * @param clazz 这个json字符串中JsonArray里面包含的实体
     * @param <T>   这个对象，就是clazz的实例
     * @return 这个字符串是一个list，JsonArray对应的一个List
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        try {
            JsonElement element = new JsonParser().parseString(json);
            // If the top-level value is not an array, getAsJsonArray throws IllegalStateException
            // and an empty list is returned; a failure partway keeps the items already added.
            for (JsonElement jsonElement : element.getAsJsonArray()) {
                list.add(gson.fromJson(jsonElement, clazz));
            }
        } catch (JsonParseException | IllegalStateException e) {
            e.printStackTrace();
        }
        return list;
    }

}
