/*
 * Builds filtered deep copies of org.json objects, either dropping listed dotted key paths or
 * keeping only listed paths and the objects that lead to them. The string entry points split a
 * comma list into a set and start the recursion with no prefix. Object methods extend the dotted
 * path for each key, while array methods pass the same path to every element, so array indices
 * never appear in paths. Results are rebuilt through sorted maps, and on a JSONException the entry
 * points return the input unchanged.
 */
package cn.DorteMex.prefetch;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注意：当前只针对json中的所有key是唯一的情况下，剔除指定的key/key.key
 */
public class JsonKeyFilter {
    // 检查 key 是否在集合中
    public static boolean containsKey(String key, Set<String> keys) {
        return keys.contains(key);
    }

    // 检查 key 是否可能在集合中出现，通过判断是否有集合中的 key 以给定的 key 为前缀
    public static boolean hasKeyWithPrefix(String key, Set<String> keys) {
        // Plain string prefix test that returns true as soon as one entry starts with the key's
        // text, e.g. key "data" with keys {"data.list.id"} gives true.
        String keyPrefix = key + "";
        for (String k : keys) {
            if (k.startsWith(keyPrefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Elements share the array's own path, so with "list.id" ignored, every object inside array
     * "list" loses its "id" at any nesting of arrays; scalars are copied through.
     */
    public static JSONArray excludeArrayKeys(JSONArray array, Set<String> ignoredKeys, String parentKey) throws JSONException {
        JSONArray result = new JSONArray();

        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONObject) {
                result.put(excludeObjectKeys((JSONObject) item, ignoredKeys, parentKey));
            } else if (item instanceof JSONArray) {
                result.put(excludeArrayKeys((JSONArray) item, ignoredKeys, parentKey));
            } else {
                result.put(item);
            }
        }
        return result;
    }

    /**
     * Deep copy with no filtering; nested objects go through copyObject and scalar values are
     * reused as they are.
     */
    public static JSONArray copyArray(JSONArray array) throws JSONException {
        JSONArray result = new JSONArray();

        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONObject) {
                result.put(copyObject((JSONObject) item));
            } else if (item instanceof JSONArray) {
                result.put(copyArray((JSONArray) item));
            } else {
                result.put(item);
            }
        }
        return result;
    }

    /**
     * Applies the include rules to each element with the array's path, so "list.id" keeps only
     * "id" in every object of array "list".
     */
    public static JSONArray includeArrayKeys(JSONArray array, Set<String> keys, String parentKey) throws JSONException {
        JSONArray result = new JSONArray();

        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONObject) {
                result.put(includeObjectKeys((JSONObject) item, keys, parentKey));
            } else if (item instanceof JSONArray) {
                result.put(includeArrayKeys((JSONArray) item, keys, parentKey));
            } else {
                result.put(item);
            }
        }
        return result;
    }

    // 排除指定的 key 后重新构建一个 JSON 对象
    public static JSONObject excludeObjectKeys(JSONObject json, Set<String> ignoredKeys, String prefixKey) throws JSONException {
        // Entries are gathered in a TreeMap ordered by natural string comparison, then wrapped in
        // a fresh JSONObject.
        TreeMap<String, Object> resultMap = new TreeMap<>((String s1, String s2) -> s1.compareTo(s2));

        Iterator<String> keys = json.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            // With an empty prefix the top-level path is the bare key; deeper levels join with
            // dots, e.g. "data" then "id" gives "data.id".
            String fullKey = TextUtils.isEmpty(prefixKey) ? key : (prefixKey + "." + key);

            // 排除不需要的字段
            if (ignoredKeys.contains(fullKey)) {
                continue;
            }
            // Only exact path matches are removed; listing a parent drops its whole subtree
            // because its children are never visited.
            Object item = json.get(key);
            if (item instanceof JSONObject) {
                resultMap.put(key, excludeObjectKeys((JSONObject) item, ignoredKeys, fullKey));
            } else if (item instanceof JSONArray) {
                resultMap.put(key, excludeArrayKeys((JSONArray) item, ignoredKeys, fullKey));
            } else {
                resultMap.put(key, item);
            }
        }

        return new JSONObject(resultMap);
    }

    /**
     * Keeps a key when its full path is listed, copying the whole value, or when a listed path
     * starts with it, recursing to trim the child; other keys are dropped. Example: keys
     * {"data.id"} on {"data":{"id":1,"name":"x"},"code":0} gives {"data":{"id":1}}.
     */
    public static JSONObject includeObjectKeys(JSONObject json, Set<String> keys, String prefixKey) throws JSONException {
        TreeMap<String, Object> resultMap = new TreeMap<>((String s1, String s2) -> s1.compareTo(s2));
        Iterator<String> jsonKeys = json.keys();

        while (jsonKeys.hasNext()) {
            String key = jsonKeys.next();
            String fullKey = TextUtils.isEmpty(prefixKey) ? key : (prefixKey + "." + key);
            Object item = json.get(key);
            if (keys.contains(fullKey)) {
                if (item instanceof JSONObject) {
                    resultMap.put(key, copyObject((JSONObject) item));
                } else if (item instanceof JSONArray) {
                    resultMap.put(key, copyArray((JSONArray) item));
                } else {
                    resultMap.put(key, item);
                }
            } else if (hasKeyWithPrefix(fullKey, keys)) {
                // 如果 fullKey 有前缀匹配，递归处理
                if (item instanceof JSONObject) {
                    resultMap.put(key, includeObjectKeys((JSONObject) item, keys, fullKey));
                } else if (item instanceof JSONArray) {
                    resultMap.put(key, includeArrayKeys((JSONArray) item, keys, fullKey));
                } else {
                    // 如果 item 是其他类型，直接添加
                    resultMap.put(key, item);
                }
            }
        }
        return new JSONObject(resultMap);
    }

    // 完整拷贝一个json对象
    public static JSONObject copyObject(JSONObject json) {
        // With no keys the ignore set stays empty, so nothing is excluded and a fully rebuilt copy
        // comes back.
        return excludeKeys(json, "");
    }

    // 剔除指定的key
    public static JSONObject excludeKeys(JSONObject json, String duplicateKeys) {
        try {
            HashSet<String> ignoredKeys = new HashSet<>();
            // Splits on commas and trims each piece, skipping blanks: " a , ,b" yields {"a","b"}.
            if (!TextUtils.isEmpty(duplicateKeys)) {
                String[] keysToExclude = duplicateKeys.split(",");
                for (String key : keysToExclude) {
                    if (!TextUtils.isEmpty(key.trim())) {
                        ignoredKeys.add(key.trim());
                    }
                }
            }
            return excludeObjectKeys(json, ignoredKeys, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; the caller then gets the original object, not a
        // copy.
        return json;
    }

    // 只保留指定的key
    public static JSONObject includeKeys(JSONObject json, String validKeys) {
        try {
            HashSet<String> keys = new HashSet<>();
            // An empty or missing list leaves the set empty, so includeObjectKeys keeps nothing
            // and returns an empty object.
            if (!TextUtils.isEmpty(validKeys)) {
                String[] keysToInclude = validKeys.split(",");
                for (String key : keysToInclude) {
                    if (!TextUtils.isEmpty(key.trim())) {
                        keys.add(key.trim());
                    }
                }
            }
            return includeObjectKeys(json, keys, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
