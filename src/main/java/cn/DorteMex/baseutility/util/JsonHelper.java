/*
 * Reads values out of an org.json JSONObject and returns defaults instead of throwing. The
 * instance getters look up a key in the wrapped json field and return 0, false, "", null or an
 * empty list when the key is missing or the value has the wrong type. Static helpers turn arrays
 * into string lists, nested string lists or ListItem beans. For beans, each element object is
 * wrapped in a new JsonHelper and handed to praseFromJson, so beans parse themselves through this
 * same class. Beans that are not ListItems go through Gson instead. Two static comparators order
 * dot-separated version strings.
 */
package cn.dortemex.baseutility.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import cn.dortemex.baseutility.bean.ListItem;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

  /**
   * May be null when built from a null JSONObject. hasKey, getString, getStringArray and the
   * getters that delegate to the static list readers allow that. The other getters call json.has
   * directly and need it non-null.
   */
  public JSONObject json;

  public JsonHelper(JSONObject json) {
    this.json = json;
  }

  /** Parses the text as one JSON object; text that is not an object throws JSONException. */
  public JsonHelper(String json) throws JSONException {
    this(new JSONObject(json));
  }

  public JSONObject getJSONObject() {
    return json;
  }

  /**
   * 描述：比较两个版本号.
   *
   * @param version1 版本号类似于2.0.1
   * @param version2 版本号类似于2.1
   * @return 返回-1，version1低于version2<br>
   * 返回0，version1等于version2<br>
   * 返回1，version1高于version2
   */
  public static int compareVersion(String version1, String version2) {
    // Equal strings, including two empty ones, return 0 before any splitting, so the empty checks
    // below only see one empty side.
    if (version1.equals(version2)) {
      return 0;
    }
    if (TextUtils.isEmpty(version1)) {
      return -1;
    }
    if (TextUtils.isEmpty(version2)) {
      return 1;
    }
    // Example: "2.0.1" against "2.1" splits into [2,0,1] and [2,1]. Segment 0 gives diff 0,
    // segment 1 gives 0-1=-1, so the loop breaks and the method returns -1.
    String[] version1Array = version1.split("\\.");
    String[] version2Array = version2.split("\\.");
    int index = 0;
    int diff = 0;
    int len1 = version1Array.length;
    int len2 = version2Array.length;
    // 获取最小长度值
    int minLen = Math.min(version1Array.length, version2Array.length);
    for (; index < minLen; index++) {
      int num1, num2;
      // A segment that is not an integer ends the comparison at once. version1 is parsed first, so
      // if both are unparsable the result is -1.
      try {
        num1 = Integer.parseInt(version1Array[index]);
      } catch (Exception e) {
        e.getStackTrace();
        return -1;
      }
      try {
        num2 = Integer.parseInt(version2Array[index]);
      } catch (Exception e) {
        e.getStackTrace();
        return 1;
      }
      diff = num1 - num2;
      if (diff != 0) {
        break;
      }
    }
    if (diff != 0) {
      return diff > 0 ? 1 : -1;
    } else if (len1 > minLen) {
      return 1;
    } else if (len2 > minLen) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * Compares dot-separated strings segment by segment: a longer segment is greater,
   * equal-length segments are compared lexicographically.
   */
  public static int compareDottedNames(String version1, String version2) {
    if (version1.equals(version2)) {
      return 0;
    }
    String[] version1Array = version1.split("\\.");
    String[] version2Array = version2.split("\\.");

    int index = 0;
    int len1 = version1Array.length;
    int len2 = version2Array.length;
    int minLen = Math.min(version1Array.length, version2Array.length);
    String at1 = version1Array[0];
    int diff = 0;
    // diff first takes the length difference and, only when the lengths match, the compareTo
    // result. Example: "1.10" against "1.9" stops at segment 1 with diff 2-1=1 and returns 1.
    // "1.a" against "1.b" gets a negative compareTo and returns -1.
    while (index < minLen && (diff = version1Array[index].length() - version2Array[index].length()) == 0
        && (diff = version1Array[index].compareTo(version2Array[index])) == 0) {
      index++;
    }

    if (diff != 0) {
      return diff > 0 ? 1 : -1;
    } else if (index < len1) {
      return 1;
    } else if (index < len2) {
      return -1;
    } else {
      return 0;
    }
  }

  /**
   * Returns a new non-null Object only when resultStr parses as a JSON object whose value under
   * key is itself an object. A parse failure, a missing key or a value of another type all give
   * null, so callers can only test for null.
   */
  public static Object validateJsonKey(String key, String resultStr) {
    Object marker = new Object();
    try {
      JSONObject object = new JSONObject(resultStr);
      object.getJSONObject(key);
    } catch (Exception e) {
      return null;
    }
    return marker;
  }

  /**
   * 值为数组的情况下
   */
  public static List<String> getStringList(JSONObject jsonObject, String key) {
    // Returns null, never an empty list, for a missing key, an empty array or a value that is not
    // an array. A failure while reading any element also gives null for the whole list.
    if (jsonObject == null || jsonObject.equals("null")) {
      return null;
    }
    if (!jsonObject.has(key)) {
      return null;
    }
    try {
      JSONArray object = jsonObject.getJSONArray(key);
      if (object == null || object.length() == 0) {
        return null;
      }
      List<String> list = new ArrayList<>();
      for (int i = 0; i < object.length(); i++) {
        list.add(object.getString(i));
      }
      return list;
    } catch (JSONException e) {
      e.getMessage();
    }
    return null;
  }

  /**
   * The first element is parsed into newObject itself, and that same instance becomes the first
   * list entry. Each later element gets a fresh instance from newObject.newObject(). The result is
   * null for a missing key, an empty array, a non-array value, or any element that is not a JSON
   * object.
   */
  public static <T extends ListItem> List<T> getItemList(JSONObject jsonObject, String key, T newObject) {
    if (jsonObject == null || jsonObject.equals("null")) {
      return null;
    }
    if (!jsonObject.has(key)) {
      return null;
    }
    try {
      JSONArray object = jsonObject.getJSONArray(key);

      if (object == null || object.length() == 0) {
        return null;
      }
      List<T> list = new ArrayList<T>();
      // no is set to null after each element, so the next pass builds a new bean rather than
      // overwriting the one just added.
      T no = newObject;
      for (int i = 0; i < object.length(); i++) {
        if (no == null) {
          no = (T) newObject.newObject();
        }
        no.praseFromJson(new JsonHelper(object.getJSONObject(i)));
        list.add(no);
        no = null;
      }
      return list;
    } catch (JSONException e) {
    }
    return null;
  }

  /**
   * Never returns null. A parse failure or a missing key gives an empty list, and a failure
   * partway through keeps the elements read before it.
   */
  public static List<String> getStringListFromJson(String key, String resultStr) {
    List<String> list = new ArrayList<String>();
    try {
      JSONObject object = new JSONObject(resultStr);
      JSONArray jsonArray = object.getJSONArray(key);
      for (int i = 0; i < jsonArray.length(); i++) {
        list.add(jsonArray.getString(i));
      }
    } catch (Exception e) {
    }
    return list;
  }

  /**
   * Same element handling as getItemList, including filling newObject as the first entry, but it
   * takes the array directly. It returns null for a null or empty array.
   */
  public static <T extends ListItem> List<T> parseItemList(JSONArray object, T newObject) {
    if (object == null) {
      return null;
    }
    try {
      if (object.length() == 0) {
        return null;
      }
      List<T> list = new ArrayList<T>();
      T no = newObject;
      for (int i = 0; i < object.length(); i++) {
        if (no == null) {
          no = (T) newObject.newObject();
        }
        no.praseFromJson(new JsonHelper(object.getJSONObject(i)));
        list.add(no);
        no = null;
      }
      return list;
    } catch (JSONException e) {
      e.printStackTrace();
      e.getMessage();
    }
    return null;
  }

  /**
   * Reads an array of string arrays. Example: [["a","b"],["c"]] becomes [[a, b], [c]]. A missing
   * key, a non-array value, an empty outer array, or any outer element that is not an array gives
   * null.
   */
  public static List<List<String>> getNestedStringList(JSONObject jsonObject, String key) {
    if (jsonObject == null || jsonObject.equals("null")) {
      return null;
    }
    if (!jsonObject.has(key)) {
      return null;
    }
    try {
      JSONArray datas = jsonObject.optJSONArray(key);
      if (datas == null || datas.length() == 0) {
        return null;
      }
      List<List<String>> list = new ArrayList<List<String>>();
      for (int i = 0; i < datas.length(); i++) {
        JSONArray jsonArray = datas.getJSONArray(i);
        List<String> stringList = new ArrayList<String>();
        for (int j = 0; j < jsonArray.length(); j++) {
          stringList.add(jsonArray.getString(j));
        }
        list.add(stringList);
      }
      return list;
    } catch (JSONException e) {
      e.getMessage();
    }
    return null;
  }

  /**
   * Values are the raw org.json objects, so nested objects and arrays stay as JSONObject and
   * JSONArray, and a JSON null appears as JSONObject.NULL.
   */
  public static Map<String, Object> toMap(JSONObject object) {
    Iterator<String> iterator = object.keys();
    String key;
    Object value = null;
    Map<String, Object> maps = new HashMap<String, Object>();
    while (iterator.hasNext()) {
      key = iterator.next();
      try {
        value = object.get(key);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      maps.put(key, value);
    }
    return maps;
  }

  public static Map<String, String> toStringMap(JSONObject object) {
    Iterator<String> iterator = object.keys();
    String key;
    String value = null;
    Map<String, String> maps = new HashMap<String, String>();
    while (iterator.hasNext()) {
      key = iterator.next();
      try {
        // String.valueOf turns nested objects and arrays into their JSON text and a JSON null into
        // "null".
        value = String.valueOf(object.get(key));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      maps.put(key, value);
    }
    return maps;
  }

  /**
   * The list holds JSONObjects despite the wildcard type. Like getStringListFromJson, it returns
   * an empty or partial list on failure instead of null.
   */
  public static List<? extends Object> getJsonObjectList(String key, String resultStr) {
    List<JSONObject> list = new ArrayList<JSONObject>();
    try {
      JSONObject object = new JSONObject(resultStr);
      JSONArray jsonArray = object.getJSONArray(key);
      for (int i = 0; i < jsonArray.length(); i++) {
        list.add(jsonArray.getJSONObject(i));
      }
    } catch (Exception e) {
    }
    return list;
  }

  /**
   * Unlike getItemList, this always builds a fresh instance with newObject.newObject(), so
   * newObject itself is left untouched. A value that is not an object gives null.
   */
  public <T extends ListItem> T getItem(String key, T newObject) {
    if (!json.has(key)) {
      return null;
    }
    T it = (T) newObject.newObject();
    try {
      if (json.getJSONObject(key) == null) {
        return null;
      }
      it.praseFromJson(new JsonHelper(json.getJSONObject(key)));
      return it;
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  public BigDecimal getDecimal(String key) {
    if (!json.has(key)) {
      // A missing or non-numeric value gives 0.00 with scale 2, so callers always get two
      // decimals. For example, 3 reads as 3.00.
      return new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
    try {
      // The value goes through a double first and then its shortest decimal form, so 1.005
      // rounds to 1.01.
      return BigDecimal.valueOf(json.getDouble(key)).setScale(2, BigDecimal.ROUND_HALF_UP);
    } catch (JSONException e) {
      return new BigDecimal(0).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
  }

  /**
   * parseList, parseArray and the getList and parseList overloads below only forward to
   * parseItemList or getItemList, with the same null results.
   */
  public static <T extends ListItem> List<T> parseList(JSONArray array, T newObject) {
    return parseItemList(array, newObject);
  }

  public static <T extends ListItem> List<T> parseArray(JSONArray array, T newObject) {
    return parseItemList(array, newObject);
  }

  public static <T extends ListItem> List<T> getList(JSONObject jsonObject, String key, T newObject) {
    return getItemList(jsonObject, key, newObject);
  }

  public static <T extends ListItem> List<T> parseList(JSONObject jsonObject, String key, T newObject) {
    return getItemList(jsonObject, key, newObject);
  }

  public <T extends ListItem> List<T> getList(String key, T newObject) {
    return getItemList(this.json, key, newObject);
  }

  /** Beans that are not ListItems are read with Gson, one per element of the array under key. */
  public <T> List<T> getList(String key, T newObject) {
    JSONArray array = getJsonArray(key);
    if (array == null) {
      return null;
    }
    Gson gson = new Gson();
    List<T> list = new ArrayList<T>();
    for (int i = 0; i < array.length(); i++) {
      list.add((T) gson.fromJson(array.optString(i), newObject.getClass()));
    }
    return list;
  }

  public <T extends ListItem> T getObject(String key, T newObject) {
    return getItem(key, newObject);
  }

  /** A bean that is not a ListItem is read with Gson from the object under key; null if absent. */
  public <T> T getObject(String key, T newObject) {
    JSONObject object = getJsonObject(key);
    if (object == null) {
      return null;
    }
    // The object is turned back into text and handed to Gson with newObject's runtime class as the
    // target type.
    return (T) new Gson().fromJson(object.toString(), newObject.getClass());
  }

  public ArrayList<String> getStringList(String key) {
    List<String> list = getStringList(this.json, key);
    // Copies into an ArrayList to satisfy the return type and keeps null when the static reader
    // returns null.
    return list == null ? null : new ArrayList<String>(list);
  }

  public JSONArray getArray(String key) {
    return getJsonArray(key);
  }

  public boolean has(String key) {
    return hasKey(key);
  }

  public double getNumber(String key) {
    return getDouble(key);
  }

  public boolean hasKey(String key) {
    return json != null && json.has(key);
  }

  public JSONArray getJsonArray(String key) {
    if (!json.has(key)) {
      return null;
    }
    try {
      // A JSON null reads through getString as "null", so it gives null here just like the literal
      // string "null".
      if (json.getString(key) == null || "null".equals(json.getString(key))) {
        return null;
      }
      return json.getJSONArray(key);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Unlike getStringList, a present key whose value is not an array, or is an empty array, yields
   * an empty list. Only a null json or a missing key yields null.
   */
  public ArrayList<String> getStringArray(String key) {
    if (json == null || !json.has(key)) {
      return null;
    }
    ArrayList<String> list = new ArrayList<String>();
    try {
      JSONArray array = json.getJSONArray(key);
      for (int i = 0; i < array.length(); i++) {
        list.add(array.getString(i));
      }
    } catch (JSONException e) {
    }
    return list;
  }

  public boolean getBoolean(String key) {
    if (!json.has(key)) {
      return false;
    }
    try {
      return json.getBoolean(key);
    } catch (JSONException e) {
      return false;
    }
  }

  public double getDouble(String key) {
    if (!json.has(key)) {
      return 0;
    }
    try {
      return json.getDouble(key);
    } catch (JSONException e) {
      return 0;
    }
  }

  public double getRoundedDouble(String key) {
    if (!json.has(key)) {
      return 0;
    }
    try {
      // Locale.US fixes the decimal separator to '.', so parseDouble can read the formatted text
      // under any device locale. Example: 3.14159 formats to "3.14" and 0.5 to ".50", which reads
      // back as 0.5.
      DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
      String s = df.format(json.getDouble(key));
      return Double.parseDouble(s);
    } catch (JSONException e) {
      return 0;
    }
  }

  public int getInt(String key) {
    if (!json.has(key)) {
      return 0;
    }
    try {
      return json.getInt(key);
    } catch (JSONException e) {
      return 0;
    }
  }

  public List<String> getStringListField(String key) {
    return getStringList(this.json, key);
  }

  public <T extends ListItem> List<T> getItemListField(String key, T newObject) {
    return getItemList(this.json, key, newObject);
  }

  public List<List<String>> getNestedStringListField(String key) {
    return getNestedStringList(this.json, key);
  }

  public long getLong(String key) {
    if (!json.has(key)) {
      return 0;
    }
    try {
      return json.getLong(key);
    } catch (JSONException e) {
      return 0;
    }
  }

  /**
   * The value is URL-decoded as UTF-8 and parsed as an array of objects, with all keys merged into
   * one map; a later object overwrites an earlier key. Example: [{"a":1},{"a":2,"b":3}] gives
   * {a=2, b=3}. URL-decoding also turns '+' into a space. Any failure returns null.
   */
  public Map<String, Object> getMap(String key) {
    if (!json.has(key))
      return null;
    try {
      String string = json.getString(key);
      if (TextUtils.isEmpty(string) || string.equals("null"))
        return null;
      else {
        String keyStr = URLDecoder.decode(string, "UTF-8");
        JSONArray jSONObject = new JSONArray(keyStr);
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < jSONObject.length(); i++) {
          JSONObject json = jSONObject.getJSONObject(i);
          Iterator<?> itr = json.keys();
          while (itr.hasNext()) {
            String keyTemp = itr.next().toString();
            map.put(keyTemp, json.get(keyTemp));
          }
        }
        return map;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public Map<String, String> getStringMap(String key) {
    if (!json.has(key))
      return null;
    try {
      String string = json.getString(key);
      if (TextUtils.isEmpty(string) || string.equals("null"))
        return null;
      else {
        // The decoded text must be a single JSON object, and each value is read with getString.
        String keyStr = URLDecoder.decode(string, "UTF-8");
        JSONObject jSONObject = new JSONObject(keyStr);
        Map<String, String> map = new HashMap<>();
        Iterator<?> itr = jSONObject.keys();
        while (itr.hasNext()) {
          String keyTemp = itr.next().toString();
          map.put(keyTemp, jSONObject.getString(keyTemp));
        }
        return map;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public JSONObject getJsonObject(String key) {
    if (!json.has(key)) {
      return null;
    }
    try {
      return json.getJSONObject(key);
    } catch (JSONException e) {
      return null;
    }
  }

  /**
   * A missing key, a null json, a JSON null and the literal text "null" all read as "".
   */
  public String getString(String key) {
    if (json == null || !json.has(key))
      return "";

    try {
      if (json.getString(key) == null || json.getString(key).equals("null"))
        return "";
      return json.getString(key);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return "";
  }

  public String getDecimalString(String key) {
    // The text is parsed by the BigDecimal constructor. Example: "12.345" gives "12.35".
    // Non-numeric text makes it throw NumberFormatException, which is not caught here.
    if (!TextUtils.isEmpty(getString(key)))
      return String.valueOf(new BigDecimal(getString(key)).setScale(2,
          BigDecimal.ROUND_HALF_UP));
    return "";
  }

}
