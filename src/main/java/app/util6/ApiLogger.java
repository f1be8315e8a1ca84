/*
 * Converts between JSON and objects through one shared Gson instance, built once in the static
 * initializer with null serialization on, so null fields are written out. The Safe and OrEmpty
 * variants print and swallow Gson exceptions instead of throwing them.
 */
package app.util6;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class ApiLogger {
    public static Gson gson;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        gson = builder.create();
    }

    public static <T> T fromJsonElement(JsonElement json, Class<T> classOfT) throws JsonSyntaxException {
        return gson.fromJson(json,classOfT);
    }
    /**
     * Returns null after a syntax or IO error, so a caller cannot tell a failed parse from JSON
     * that decodes to null.
     */
    public static <T> T fromJsonSafe(String json, Class<T> classOfT){
        T beab=null;
        try {
            beab = gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JsonIOException e){
            e.printStackTrace();
        }
        return  beab;

    }
    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        return gson.fromJson(json,typeOfT);
    }
    /**
     * A null bean gives an empty string without calling Gson.
     */
    public static <T> String toJsonOrEmpty(T bean) {
        if (bean == null) {
            return "";
        }

        String s = "";
        try {
            s = gson.toJson(bean);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
        return s;
    }
}
