/*
 * Wraps one shared Gson instance, configured to write nulls, for converting between objects, JSON
 * text, JSON trees and OkHttp JSON request bodies.
 */
package app.net;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonUtils {
    public static Gson gson;

    static {
        GsonBuilder b = new GsonBuilder();
        // With serializeNulls, a null field or map value is written as null instead of being
        // omitted, for example {"a":null}.
        b.serializeNulls();

        gson = b.create();
    }

    public static <T> RequestBody toRequestBody(T object) {
        // A null object yields a null body rather than a body holding the JSON literal null.
        if (object == null) return null;

        String json = toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static <T> T fromJsonElement(JsonObject element, Class<T> cls) throws JsonSyntaxException {
        return gson.fromJson(element, cls);
    }

    /**
     * Swallows syntax and I/O errors and returns null, unlike fromJsonType, which lets
     * JsonSyntaxException reach its caller.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException | JsonIOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJsonType(String json, Type type) throws JsonSyntaxException {
        return gson.fromJson(json, type);
    }

    /**
     * Returns an empty string if Gson throws JsonIOException.
     */
    public static <T> String toJson(T object) {
        try {
            return gson.toJson(object);
        } catch (JsonIOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @NonNull
    public static String mapToJson(Map<String, Object> map) {
        return JsonUtils.toJson(map);
    }
}
