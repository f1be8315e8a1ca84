/*
 * Wraps Gson to turn objects into JSON and parse JSON back, and reads typed fields from Gson
 * JsonObjects with caller-supplied fallbacks. One static Gson created in the static initializer
 * serves toJson, fromJson, parseMap and fromJsonType, while parseList builds its own. Failure
 * handling differs: fromJson and fromJsonType let Gson exceptions propagate, parseMap and
 * parseList swallow them, and the opt methods return the default.
 */
package com.dortemex.ui.component.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JsonUtil {

  /**
   * Gson instances are thread-safe, so this shared one can serve concurrent callers.
   */
  private static Gson gson = null;

  static {
    if (gson == null) {
      gson = new Gson();
    }
  }

  /**
   * 转成json
   */
  public static String toJson(Object object) {
    if (gson != null) {
      String gsonString = gson.toJson(object);
      return gsonString;
    }
    return null;
  }

  /**
   * 转成bean
   */
  public static <T> T fromJson(String gsonString, Class<T> cls) {
    T t = null;
    if (gson != null) {
      t = gson.fromJson(gsonString, cls);
    }
    return t;
  }

  /**
   * Returns null for malformed input instead of throwing; values use Gson's default Object
   * mapping, so a number such as 3 arrives as the Double 3.0.
   */
  public static Map<String, Object> parseMap(String gsonString) {
    Map<String, Object> retMap = null;
    try {
      if (gson != null) {
        retMap = gson.fromJson(gsonString, new TypeToken<Map<String, Object>>() {
        }.getType());
      }
    } catch (Exception e) {
      // 异常不处理
    }
    return retMap;
  }

  /**
   * 判断json对象的合法性
   */
  public static boolean isValidJson(String jsonValue) {
    // Accepts only a JSON object: "{}" gives true, while "[1]" or "5" parse but give false, and
    // null, empty or malformed text also gives false.
    if (TextUtils.isEmpty(jsonValue)) {
      return false;
    }
    JsonElement jsonElement = null;
    try {
      jsonElement = new JsonParser()
          .parse(jsonValue);
    } catch (Exception e2) {
      return false;
    }

    if (jsonElement == null) {
      return false;
    }

    if (!jsonElement.isJsonObject()) {
      return false;
    }

    return true;

  }

  /**
   * 支持范型字段
   */
  public static <T> T fromJsonType(String gsonString, Type type) throws JsonSyntaxException {
    // Pass a TypeToken's type for generic targets such as a List of beans, which a Class argument
    // cannot express.
    T t = null;
    if (gson != null) {
      t = gson.fromJson(gsonString, type);
    }
    return t;
  }

  /**
   * 转成list
   */
  public static <T> List<T> parseList(String gsonString, Class<T> cls) {
    // Non-array input makes getAsJsonArray throw IllegalStateException, which is caught, giving an
    // empty list; if one element fails to convert, the items added before it are still returned.
    Gson gsonl = new Gson();
    List<T> itemList = new ArrayList<>();
    try {
      JsonElement array = new JsonParser()
          .parse(gsonString);
      for (JsonElement e : array.getAsJsonArray()) {
        itemList.add(gsonl.fromJson(e, cls));
      }
    } catch (JsonParseException | IllegalStateException ex) {
      ex.printStackTrace();
    }
    return itemList;
  }

  /**
   * 从JSONObject中读取一个字段的boolean值
   *
   * @param filed 字段名称
   * @param json JSON对象
   * @param defaultValue 默认值
   * @return 如果该字段属性存在则返回字段值，否则返回默认值defaultValue
   */

  public static boolean optBoolean(String filed, JsonObject json, boolean defaultValue) {
    // Falls back to defaultValue when the name is empty, json is null, the field is missing or
    // JSON null, or conversion throws; a string such as "yes" goes through Boolean.parseBoolean
    // and yields false, not the default.
    boolean result = defaultValue;
    if (!TextUtils.isEmpty(filed) && (json != null) && json.has(filed)) {
      JsonElement jsonElement = json.get(filed);
      if (jsonElement != null && !jsonElement.isJsonNull()) {
        try {
          result = jsonElement.getAsBoolean();
        } catch (Exception e) {
          Logger2.logDebugWithThrowable("optStringByJsonObject", e);
        }
      }
    }

    return result;
  }

  /**
   * 从JSONObject中读取一个字段的int值
   *
   * @param filed 字段名称
   * @param json JSON对象
   * @param defaultValue 默认值
   * @return 如果该字段属性存在则返回字段值，否则返回默认值defaultValue
   */

  public static int optInt(String filed, JsonObject json, int defaultValue) {
    int result = defaultValue;
    if (!TextUtils.isEmpty(filed) && (json != null) && json.has(filed)) {
      JsonElement jsonElement = json.get(filed);
      if (jsonElement != null && !jsonElement.isJsonNull()) {
        try {
          // getAsInt also parses string primitives, so "12" yields 12, while "abc" or an object
          // throws and leaves defaultValue.
          result = jsonElement.getAsInt();
        } catch (Exception e) {
          Logger2.logDebugWithThrowable("optIntByJsonObject", e);
        }
      }
    }

    return result;
  }

  /**
   * 从JSONObject中读取一个字段的string值（对象结构）
   *
   * @param filed 字段名称
   * @param json JSON对象
   * @param defaultValue 默认值
   * @return 如果该字段属性存在则返回字段值，否则返回默认值defaultValue
   */

  public static String optJsonString(String filed, JsonObject json, String defaultValue) {
    String result = defaultValue;
    if (!TextUtils.isEmpty(filed) && (json != null) && json.has(filed)) {
      JsonElement jsonElement = json.get(filed);
      // Only an array value is serialized, e.g. [1,2] becomes "[1,2]"; objects and primitives
      // leave defaultValue.
      if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonArray()) {
        try {
          result = jsonElement.getAsJsonArray().toString();
        } catch (Exception e) {
          Logger2.logDebugWithThrowable("optStringByJsonObject", e);
        }
      }
    }

    return result;
  }

  /**
   * 从JSONObject中读取一个字段的string值
   *
   * @param field 字段名称
   * @param json JSON对象
   * @param defaultValue 默认值
   * @return 如果该字段属性存在则返回字段值，否则返回默认值defaultValue
   */

  public static String optString(String field, JsonObject json, String defaultValue) {
    String result = defaultValue;
    if (!TextUtils.isEmpty(field) && (json != null) && json.has(field)) {
      JsonElement jsonElement = json.get(field);
      if (jsonElement != null && !jsonElement.isJsonNull()) {
        try {
          // Primitives come back as text, so 5 gives "5" and true gives "true"; an object value
          // makes getAsString throw, leaving defaultValue.
          result = jsonElement.getAsString();
        } catch (Exception e) {
          Logger2.logDebugWithThrowable("optStringByJsonObject", e);
        }
      }
    }

    return result;
  }
}
