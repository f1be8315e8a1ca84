/*
 * Wraps Gson for JSON conversion. A shared static Gson instance serializes and deserializes
 * objects, maps and typed values. The getters read one key from a JsonObject and return the
 * caller's default when the key is empty, absent, JSON null or not convertible.
 */
package app.imageutil;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonNull;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Json 工具类
 */
public class JsonUtils {

  /**
   * Gson format
   */
  public static Gson gson = new Gson();

  /**
   * 对象 to Json
   *
   * @param object 对象
   * @return json
   */
  public static String toJson(Object object) {

    // The public gson field can be reassigned, and null is returned only when it has been set to
    // null.
    if (gson != null) {
      return gson.toJson(object);
    }

    return null;
  }

  /**
   * Json to 对象
   *
   * @param jsonString json
   * @param cls        对象类型
   * @param <T>        类型
   * @return 对象 t
   */
  public static <T> T fromJson(String jsonString, Class<T> cls) {
    T t = null;
    // Parse and type errors are swallowed, so a null result means either null input or JSON that
    // failed to convert.
    try {
      if (null != gson) {
        t = gson.fromJson(jsonString, cls);
      }
    } catch (Exception e) {
      String msg = e.getMessage();
    }
    return t;
  }

  /**
   * Json to map
   *
   * @param jsonString json
   * @return map
   */
  public static Map<String, Object> toMap(String jsonString) {
    Map<String, Object> map = null;
    try {
      if (gson != null) {
        // The anonymous TypeToken subclass keeps the generic Map<String, Object> type, which a
        // plain class literal would lose.
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        // With Object values Gson turns every JSON number into a Double, so {"a":1} gives a map
        // whose "a" is 1.0.
        map = gson.fromJson(jsonString, type);
      }
    } catch (Exception e) {
    }
    return map;
  }

  public static boolean isJsonObject(String jsonString) {
    if (TextUtils.isEmpty(jsonString)) {
      return false;
    }
    JsonElement element = null;
    try {
      // Invalid JSON makes parseString throw, and that is reported as false rather than
      // propagated.
      element = new JsonParser().parseString(jsonString);
    } catch (Exception e) {
      return false;
    }
    if (null == element) {
      return false;
    } else {
      // Only a top-level object counts, so "{}" gives true while "[1]" or "5" gives false.
      if (!element.isJsonObject()) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Json to Type
   *
   * @param jsonString json
   * @return 对象 t
   */
  public static <T> T fromJsonType(String jsonString, Type type) throws JsonSyntaxException {
    // Unlike fromJson, this lets JsonSyntaxException reach the caller instead of returning null.
    T t = null;
    if (null != gson) {
      t = gson.fromJson(jsonString, type);
    }

    return t;
  }

  public static <T> List<T> parseList(String json, Class<T> cls) {
    // Uses a local Gson rather than the shared field, so reassigning JsonUtils.gson does not
    // affect list parsing.
    Gson gson = new Gson();
    List<T> list = new ArrayList<T>();
    try {
      // A non-array top level throws IllegalStateException, which is handled like a parse error.
      Iterator<JsonElement> iterator = new JsonParser().parseString(json).getAsJsonArray().iterator();
      while (iterator.hasNext()) {
        JsonElement jsonObject = iterator.next();
        // If an element fails to convert, the catch below stops the loop and the elements already
        // added are kept.
        list.add(gson.fromJson(jsonObject, cls));
      }
    } catch (JsonParseException | IllegalStateException e) {
      e.printStackTrace();
    }
    // Returns an empty list when parsing fails before any element is added, never null.
    return list;
  }

  public static boolean getBoolean(final String key,
      final JsonObject jsonObject, final boolean defaultValue) {
    if (TextUtils.isEmpty(key)
        || jsonObject == null
        || !jsonObject.has(key)) {
      return defaultValue;
    }
    JsonElement value = jsonObject.get(key);
    if (value == null || value.isJsonNull()) {
      return defaultValue;
    }
    try {
      // Gson parses string primitives with Boolean.parseBoolean, so "TRUE" gives true but 1 or
      // "yes" gives false; objects and arrays throw and yield the default.
      return value.getAsBoolean();
    } catch (Exception e) {
      return defaultValue;
    }
  }

  public static int getInt(final String key,
      final JsonObject jsonObject, final int defaultValue) {
    if (TextUtils.isEmpty(key)
        || jsonObject == null
        || !jsonObject.has(key)) {
      return defaultValue;
    }
    JsonElement element = jsonObject.get(key);
    // Objects, arrays and JSON null are not primitives, so they map to null and yield the default.
    JsonPrimitive value = element != null && element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
    if (value == null || (Object) value instanceof JsonNull) {
      return defaultValue;
    }
    try {
      // A numeric string such as "12" parses to 12 and 3.7 truncates to 3; a string like "abc"
      // throws NumberFormatException and yields the default.
      return value.getAsInt();
    } catch (Exception e) {
      return defaultValue;
    }
  }

  public static String getJsonValue(final String key,
      final JsonObject jsonObject, final String defaultValue) {
    if (TextUtils.isEmpty(key)
        || jsonObject == null
        || !jsonObject.has(key)) {
      return defaultValue;
    }
    JsonElement value = jsonObject.get(key);
    if (value == null || value.isJsonNull()) {
      return defaultValue;
    }
    // Any non-array value gives the default.
    JsonElement json = value.isJsonArray() ? value.getAsJsonArray() : null;
    if (json == null) {
      return defaultValue;
    }
    try {
      // The array is returned as JSON text, so {"ids":[1,2]} gives "[1,2]".
      return json.toString();
    } catch (Exception e) {
      return defaultValue;
    }
  }

  public static String getString(final String key,
      final JsonObject jsonObject, final String defaultValue) {
    if (TextUtils.isEmpty(key)
        || jsonObject == null
        || !jsonObject.has(key)) {
      return defaultValue;
    }
    JsonElement value = jsonObject.get(key);
    if (value == null || value.isJsonNull()) {
      return defaultValue;
    }
    try {
      // Numbers and booleans come back as their text, so 5 gives "5"; a one-element array such as
      // ["x"] gives "x", and objects or larger arrays throw and yield the default.
      return value.getAsString();
    } catch (Exception e) {
      return defaultValue;
    }
  }
}
