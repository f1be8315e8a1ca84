/*
 * Reads typed values from an org.json JSONObject with fallback values instead of exceptions, and
 * offers static helpers that compare dotted version strings and turn JSON arrays into lists. List
 * and item getters delegate to the static helpers. These build ListItem objects by passing each
 * element, wrapped in cn.DorteMex.ew.util.JsonWrapper, to the item's parseFromJson. Missing fields
 * give 0, false, "" or null depending on the getter.
 */
package app.support;

import android.text.TextUtils;

import cn.DorteMex.ew.bean.ListItem;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {

    /**
     * Set only by the constructor. getBoolean, getInt, getLong, getUrlEncodedMap and getItem use
     * it without a null check; getString and hasKey check it first.
     */
    public JSONObject json;

    /**
     * Wrap a JSONObject.
     */
    public JsonWrapper(JSONObject json) {
        this.json = json;
    }

    /**
     * 按数字大小逐段比较两个版本号
     */
    public static int compareVersionsNumeric(String version1,
                                             String version2) {
        // Returns 1, 0 or -1. Equal strings return 0 before the emptiness checks, so two empty
        // strings compare equal, and an empty string sorts before any non-empty one.
        if (version1.equals(version2)) {
            return 0;
        }

        if (TextUtils.isEmpty(version1)) {
            return -1;
        }

        if (TextUtils.isEmpty(version2)) {
            return 1;
        }

        // 使用点作为版本号的分隔符
        String[] split1 = version1.split("\\.");
        String[] split2 = version2.split("\\.");

        // 获取第一个和第二个版本号的长度
        final int length1 = split1.length;
        final int length2 = split2.length;

        // 取最小长度
        int minLength = Math.min(split1.length, split2.length);

        // 比较结果
        int result = 0;

        for (int i = 0; i < minLength; i++) {
            try {
                String s1 = split1[i];
                // A segment that is not an integer decides the result at once, whatever later
                // segments hold: non-numeric in version1 returns -1, and non-numeric only in
                // version2 returns 1.
                int int1 = Integer.parseInt(s1);
                try {
                    int int2 = Integer.parseInt(split2[i]);
                    result = int1 - int2;
                    if (result != 0) {
                        break;
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                    return 1;
                }
            } catch (Exception e) {
                e.getStackTrace();
                return -1;
            }
        }

        if (result != 0) {
            return result > 0 ? 1 : -1;
        } else {
            // With all shared segments equal, the longer string wins: "1.2.0" beats "1.2", even
            // though the extra segment is zero.
            if (split1.length > minLength) {
                return 1;
            } else if (split2.length > minLength) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 按字串字母序逐段比较两个版本号
     */
    public static int compareVersionsLexical(String version1,
                                             String version2) {
        // Compares segments as strings, so order follows character codes. "1.10" against "1.9"
        // compares "10" with "9"; '1' is below '9', so it returns -1, the reverse of
        // compareVersionsNumeric. Non-numeric segments are allowed here.
        if (version1.equals(version2)) {
            return 0;
        }

        // 使用点作为版本号的分隔符
        String[] split1 = version1.split("\\.");
        String[] split2 = version2.split("\\.");

        // 获取第一个和第二个版本号的长度
        final int length1 = split1.length;
        final int length2 = split2.length;

        // 取最小长度
        int minLength = Math.min(split1.length, split2.length);

        // 比较结果
        int result = 0;

        final String s1 = split1[0];
        int i = 0;
        for (; i < minLength; i++) {
            result = split1[i].compareTo(split2[i]);
            if (result != 0) {
                break;
            }
        }

        if (result != 0) {
            return result > 0 ? 1 : -1;
        } else if (i < split1.length) {
            return 1;
        } else if (i < split2.length) {
            return -1;
        }

        return 0;
    }

    /**
     * Returns null when json is null or the field is missing, is not an array, or is an empty
     * array, so callers cannot tell these cases apart; otherwise each element is returned in its
     * string form.
     */
    public static List<String> getStringList(JSONObject json, String fieldName) {
        if (json == null || json.equals("null")) {
            return null;
        }
        if (!json.has(fieldName)) {
            return null;
        }

        try {
            JSONArray array = json.getJSONArray(fieldName);
            if (array == null || array.length() == 0) {
                return null;
            }

            List<String> result = new ArrayList<String>();
            for (int i = 0; i < array.length(); ++i) {
                result.add(array.getString(i));
            }
            return result;
        } catch (JSONException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * The first element is parsed into the passed type object itself, which becomes item 0; later
     * elements get fresh objects from type.newObject(). For three elements, index 0 is type and
     * indexes 1 and 2 are new. Any element that is not a JSON object makes the whole call return
     * null.
     */
    public static <T extends ListItem> List<T> getItemList(JSONObject json,
                                                           String fieldName, T type) {
        if (json == null || json.equals("null")) {
            return null;
        }
        if (!json.has(fieldName)) {
            return null;
        }

        try {
            JSONArray array = json.getJSONArray(fieldName);
            if (array == null || array.length() == 0) {
                return null;
            }
            List<T> result = new ArrayList<T>();
            T current = type;
            for (int i = 0; i < array.length(); ++i) {
                if (current == null) {
                    @SuppressWarnings("unchecked")
                    T tmpItem = (T) type.newObject();
                    current = tmpItem;
                }
                // The full package name is needed because this class is also called JsonWrapper;
                // parseFromJson takes the wrapper from the cn.DorteMex.ew.util package.
                current.parseFromJson(new cn.DorteMex.ew.util.JsonWrapper(array.getJSONObject(i)));
                result.add(current);
                current = null;
            }
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    public static List<List<String>> getNestedStringLists(JSONObject json,
                                                          String fieldName) {
        if (json == null || json.equals("null")) {
            return null;
        }
        if (!json.has(fieldName)) {
            return null;
        }

        try {
            JSONArray array = json.optJSONArray(fieldName);
            if (array == null || array.length() == 0) {
                return null;
            }

            List<List<String>> results = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Every element must itself be an array; one that is not throws JSONException, and
                // the whole result becomes null.
                JSONArray nestedArray = array.getJSONArray(i);

                List<String> nestedList = new ArrayList<>();
                for (int j = 0; j < nestedArray.length(); ++j) {
                    nestedList.add(nestedArray.getString(j));
                }
                results.add(nestedList);
            }
            return results;
        } catch (JSONException e) {
            e.getMessage();
            return null;
        }
    }


    /**
     * Copies each top-level key with its raw value, so nested objects and arrays stay JSONObject
     * and JSONArray rather than being converted.
     */
    public static Map<String, Object> toMap(JSONObject object) {
        Iterator<String> keys = object.keys();
        Object value = null;
        Map<String, Object> map = new HashMap<String, Object>();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                value = object.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put(key, value);
        }
        return map;
    }

    public boolean getBoolean(String fieldName) {
        if (!json.has(fieldName)) {
            return false;
        }

        return json.optBoolean(fieldName);
    }

    public int getInt(String fieldName) {
        if (!json.has(fieldName)) {
            return 0;
        }

        try {
            return json.getInt(fieldName);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * 获取指定字段的字符串列表，不存在或为空时返回null.
     */
    public List<String> getStringListOf(String fieldName) {
        return getStringList(json, fieldName);
    }

    public <T extends ListItem> List<T> getItemListOf(String fieldName, T type) {
        return getItemList(json, fieldName, type);
    }

    /**
     * 获取指定字段的长整型值，不存在或解析失败时返回0.
     */
    public long getLong(String fieldName) {
        if (!json.has(fieldName)) {
            return 0;
        }

        try {
            return json.getLong(fieldName);
        } catch (JSONException e) {
            return 0;
        }
    }


    /**
     * The field holds a URL-encoded JSON array of objects. It is decoded as UTF-8 and parsed, and
     * the keys of all the objects are merged into one map, with later objects overwriting earlier
     * ones: [{"a":1},{"a":2,"b":3}] gives a=2 and b=3. A missing, empty or "null" field, or any
     * decode or parse failure, returns null.
     */
    public Map<String, Object> getUrlEncodedMap(String fieldName) {

        if (!json.has(fieldName)) {
            return null;
        }
        try {
            String string = json.getString(fieldName);
            if (TextUtils.isEmpty(string) || string.equals("null")) {
                return null;
            }
            String decode = URLDecoder.decode(string, "UTF-8");
            JSONArray array = new JSONArray(decode);
            Map<String, Object> map = new HashMap<String, Object>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Iterator<?> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    map.put(key, object.get(key));
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取指定字段的字符串值，不存在或为"null"时返回空串.
     */
    public String getString(String fieldName) {
        if (null != json && json.has(fieldName)) {
            try {
                // A field whose string form is "null", including a JSON null, returns ""; numbers
                // and booleans come back in their text form.
                return !(null == json.getString(fieldName)
                        || json.getString(fieldName).equals("null")) ? json
                        .getString(fieldName) : "";
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 检测指定的字段能否返回<code>ListItem</code>如果不能则返回<code>null</code>
     */
    public <T extends ListItem> T getItem(String fieldName, T type) {
        T item;

        if (!json.has(fieldName)) {
            return null;
        }

        // A fresh object comes from type.newObject(), so type itself is left unfilled, unlike in
        // getItemList; a field that is not a JSON object gives null.
        @SuppressWarnings("unchecked")
        T tmpItem = (T) type.newObject();

        item = tmpItem;
        try {
            if (json.getJSONObject(fieldName) == null) {
                return null;
            }

            item.parseFromJson(new cn.DorteMex.ew.util.JsonWrapper(json.getJSONObject(fieldName)));
        } catch (JSONException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }

    /**
     * A null json object counts as not having the key.
     */
    public boolean hasKey(String fieldName) {
        if (null != json && json.has(fieldName)) {
            return true;
        }
        return false;
    }

}
