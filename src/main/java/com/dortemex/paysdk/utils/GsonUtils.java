/*
 * Wraps Gson for JSON conversion. Every method builds a fresh Gson with IDENTITY naming, so Java
 * field names become JSON keys unchanged and no Gson instance is shared between calls.
 */
package com.dortemex.paysdk.utils;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class GsonUtils {

    /**
     * Trims non-empty input before parsing; null is passed through, and Gson returns null for it.
     */
    public static <T> T fromJson(String json, Class<T> tClass) {
        return (new GsonBuilder())
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()
                .fromJson(!TextUtils.isEmpty(json) ? json.trim() : json, tClass);
    }

    public static String toJson(Object object) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create().toJson(object);
    }


    public static <T> T fromResponse(Response response, Class<T> clazz) throws IOException {
        // Reading the body as a string consumes it, so the response body cannot be read again; a
        // null response or body becomes null.
        String res = response != null ? ((response.body() != null) ? response.body().string() : null) : null;
        T t = fromJson(!TextUtils.isEmpty(res) ? res.trim() : res, clazz);
        return t;
    }

    public static <T> T fromJson(String json, Type type) {
        return (new GsonBuilder())
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()
                .fromJson(json, type);
    }

    public static String toJson(Object object, Type tTypeToken) {
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create()
                .toJson(object, tTypeToken);
    }

    public static <T> List<T> jsonToList(String json, Class<T> tClass) {
        // Builds the runtime type List<tClass> so that elements come back as tClass objects; null
        // or empty input returns null, not an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return fromJson(json, TypeToken.getParameterized(List.class, tClass).getType());
    }
}
