package app.util2;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.KeFuManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Gson JSON序列化与反序列化工具类
 */
public class GsonUtils2 {

    /**
     * Shared instance built once in the static block; every method here except fromJsonList
     * serializes through it.
     */
    public static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        gson = builder.create();
    }

    /**
     * 转换对象为请求体
     *
     * @param object 需要转换的对象
     * @param <T>    泛型
     * @return okhttp3 请求体
     */
    public static <T> RequestBody toRequestBody(T object) {
        if (object == null) {
            return null;
        }
        // toJson returns an empty string rather than throwing when serialization fails, so the
        // body can be empty.
        String content = toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }

    /**
     * Json元素转换为实体类
     *
     * @param json  Json正文元素
     * @param clazz 传入的类型
     * @param <T>   泛型
     * @return 对象
     */
    public static <T> T fromJsonElement(JsonObject json, Class<T> clazz) throws JsonSyntaxException {
        // Unlike fromJsonSafe, parse errors propagate to the caller.
        return gson.fromJson(json, clazz);
    }

    /**
     * Json安全的转换为实体类
     *
     * @param json  Json字符串
     * @param clazz 传入的类型
     * @param <T>   泛型
     * @return 对象
     */
    public static <T> T fromJsonSafe(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException | JsonIOException e) {
            // The tracker can be absent, so it is checked before reporting.
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
        // Null means the input could not be parsed, not only that the JSON was null.
        return null;
    }

    /**
     * json字符串转为实体类
     *
     * @param json  Json字符串
     * @param clazz 传入的类型
     * @param <T>   泛型
     * @return 对象
     */
    public static <T> T fromJsonType(String json, Type clazz) throws JsonSyntaxException {
        return gson.fromJson(json, clazz);
    }

    /**
     * 解析json和泛型数组，解析成一个list数组
     *
     * @param json  Json字符串
     * @param clazz 实体类
     * @param <T>   泛型
     * @return list数组
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // A plain Gson is used here, so settings applied to the shared instance do not affect list
        // parsing.
        Gson gson = new Gson();
        List<T> lst = new ArrayList<>();
        try {
            JsonParser jsonParser = new JsonParser();
            // A non-array top-level value is reported as a parse error and yields an empty list.
            JsonElement jsonElement = JsonParser.parseString(json);
            if (!jsonElement.isJsonArray()) {
                throw new JsonParseException("Not a JSON array");
            }
            for (JsonElement element : jsonElement.getAsJsonArray()) {
                T t = gson.fromJson(element, clazz);
                lst.add(t);
            }
        } catch (JsonParseException e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
        // On a parse error the list may hold the elements converted before the failure.
        return lst;
    }

    /**
     * 生成JSON字符串
     *
     * @param obj 需要进行序列化的对象
     * @return JSON字符串
     */
    public static <T> String toJson(T obj) {
        try {
            return gson.toJson(obj);
        } catch (JsonIOException e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
        // Callers get "" rather than null when the object cannot be written.
        return "";
    }

    /**
     * map转json
     *
     * @return json
     */
    @NonNull
    public static String mapToJsonString(Map<String, Object> typeMap) {
        // Null and empty maps both give "{}", so the result is never null.
        if (typeMap == null || typeMap.isEmpty()) {
            return "{}";
        }
        return new JSONObject(typeMap).toJSONString();
    }


}
