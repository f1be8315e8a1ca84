/*
 * Converts between objects and JSON with one shared Gson instance, and wraps the JSON in OkHttp
 * request bodies typed as UTF-8 JSON. Maps are written with fastjson instead of Gson. Some methods
 * catch errors and return null or an empty string, while others let JsonSyntaxException reach the
 * caller.
 */
package com.android.tuhukefu.utils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonUtils {
    /**
     * serializeNulls makes null fields appear in the output as "key": null instead of being left
     * out.
     */
    private static Gson gson = new GsonBuilder().serializeNulls().create();
    public static <T> RequestBody toRequestBody(T obj) {
        // A null object gives a null body, not a body containing the text null.
        if (obj == null) {
            return null;
        }
        String json = toJson(obj);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static <T> T fromJsonElement(JsonElement obj, Class<T> cls) throws JsonSyntaxException {
        return gson.fromJson(obj, cls);
    }

    /**
     * Parse errors are caught and give null, unlike fromJsonElement and fromJsonType, which throw
     * JsonSyntaxException to the caller.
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

    public static <T> String toJson(T obj) {
        try {
            return gson.toJson(obj);
        } catch (JsonIOException e) {
            e.printStackTrace();
            return "";
        }
    }
    @NonNull
    public static String mapToJson(Map<String, Object> keScoreMap) {
        // Null and empty maps both give "{}" rather than null, which keeps the NonNull promise.
        if (keScoreMap == null || keScoreMap.isEmpty()) {
            return "{}";
        }
        return new JSONObject(keScoreMap).toJSONString();
    }
}
