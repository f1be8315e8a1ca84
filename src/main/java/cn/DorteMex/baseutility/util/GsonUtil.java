package cn.dortemex.baseutility.util;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson conversions under the names the screens use; the one shared Gson and its rules are
 * JsonUtil's.
 */
public class GsonUtil {

    public static String toJson(Object object) {
        return JsonUtil.toJson(object);
    }

    public static String GsonString(Object object) {
        return JsonUtil.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtil.fromJson(json, clazz);
    }

    public static <T> T fromJsonWithType(String json, Type type) {
        return JsonUtil.fromJsonType(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return JsonUtil.fromJsonToList(json, clazz);
    }

    /** Whether the text is a JSON object. */
    public static boolean isValidJson(String json) {
        return JsonUtil.isValidJsonObject(json);
    }
}
