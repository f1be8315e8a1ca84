/*
 * Converts Android Bundles, string maps, lists and object arrays into React Native bridge values,
 * or for one method into a filtered Bundle, choosing the conversion by each value's runtime type.
 * listToWritableArray and objectArrayToWritableArray call each other and mapToWritableMap for
 * nested lists, arrays and maps, so nested data becomes nested bridge values. Each method creates
 * its result first and runs its loop inside a catch that prints and reports any exception. A
 * failure partway through therefore returns the entries already converted instead of throwing. No
 * state is kept between calls.
 */
package cn.DorteMex.rn;

import android.os.Bundle;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 数据转换工具类
 */
@SuppressWarnings({"rawtypes"})
public class BundleToMapUtils {

    /**
     * 将 Bundle 中的布尔、数值和字符串转存到新的 Bundle
     */
    public static Bundle bundleToRNWritable(Bundle bundle) {
        // Only Boolean, Integer, Double, Float and String values are copied, and every other value
        // is left out. A Float is stored with putDouble, so a key that held 1.5f must be read back
        // with getDouble, not getFloat.
        Bundle wMap = new Bundle();
        // A null input returns an empty Bundle rather than null, so callers can use the result
        // without a check.
        if (bundle == null) {
            return wMap;
        }
        try {
            Set<String> set = bundle.keySet();
            for (String key : set) {
                Object value = bundle.get(key);
                if (value instanceof Boolean) {
                    wMap.putBoolean(key, (boolean) value);
                } else if (value instanceof Integer) {
                    wMap.putInt(key, (int) value);
                } else if (value instanceof Double) {
                    wMap.putDouble(key, (double) value);
                } else if (value instanceof Float) {
                    wMap.putDouble(key, ((Float) value).doubleValue());
                } else if (value instanceof String) {
                    wMap.putString(key, (String) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        return wMap;
    }

    /**
     * bundle 转 WritableMap
     */
    public static WritableMap bundleToWritableMap(Bundle bundle) {
        WritableMap wMap = Arguments.createMap();
        if (bundle == null) {
            return wMap;
        }
        try {
            Set<String> set = bundle.keySet();
            for (String key : set) {
                Object value = bundle.get(key);
                // A key with a null value is kept as an explicit JS null, unlike
                // bundleToRNWritable, which leaves it out. Types outside the chain below, such as
                // Long or a nested Bundle, are not copied.
                if (value == null) {
                    wMap.putNull(key);
                } else if (value instanceof Boolean) {
                    wMap.putBoolean(key, (boolean) value);
                } else if (value instanceof Integer) {
                    wMap.putInt(key, (int) value);
                } else if (value instanceof Double) {
                    wMap.putDouble(key, (double) value);
                } else if (value instanceof Float) {
                    // JS numbers are doubles, so a Float is widened: 0.1f arrives as
                    // 0.10000000149011612, not 0.1.
                    wMap.putDouble(key, ((Float) value).doubleValue());
                } else if (value instanceof String) {
                    wMap.putString(key, (String) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        return wMap;
    }

    /**
     * Map<String,String> 转 WritableMap
     */
    public static WritableMap convertMapToWritableMap(Map<String, String> map) {
        // A null map throws inside the try, and the catch reports it and returns an empty
        // WritableMap.
        WritableMap wMap = Arguments.createMap();
        try {
            Set<Entry<String, String>> set = map.entrySet();
            Iterator<Entry<String, String>> iterator = set.iterator();
            for (; iterator.hasNext(); ) {
                Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                // A null value becomes an explicit JS null, so the key is still present on the JS
                // side.
                if (value == null) {
                    wMap.putNull(key);
                } else {
                    wMap.putString(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        return wMap;
    }

    // Nested Map, List and Object[] elements are converted recursively, so the nesting depth is
    // kept, and anything unmatched becomes its String.valueOf text. A Long is pushed as a double,
    // which stays exact only up to 2^53 (9007199254740992).
    public static WritableArray listToWritableArray(List<?> listItems) {
        WritableArray array = Arguments.createArray();
        try {
            // A null list throws here and the catch returns an empty array. If an element fails
            // partway through, the elements pushed before it stay in the result.
            for (Object listItem : listItems) {
                if (listItem == null) {
                    array.pushNull();
                } else if (listItem instanceof Boolean) {
                    array.pushBoolean((Boolean) listItem);
                } else if (listItem instanceof Integer) {
                    array.pushInt((Integer) listItem);
                } else if (listItem instanceof Double) {
                    array.pushDouble((Double) listItem);
                } else if (listItem instanceof Float) {
                    array.pushDouble(((Float) listItem).doubleValue());
                } else if (listItem instanceof Long) {
                    array.pushDouble(((Long) listItem).doubleValue());
                } else if (listItem instanceof String) {
                    array.pushString((String) listItem);
                } else if (listItem instanceof Map<?, ?>) {
                    array.pushMap(mapToWritableMap((Map<?, ?>) listItem));
                } else if (listItem instanceof List) {
                    array.pushArray(listToWritableArray((List<?>) listItem));
                } else if (listItem instanceof Object[]) {
                    array.pushArray(objectArrayToWritableArray((Object[]) listItem));
                } else {
                    array.pushString(String.valueOf(listItem));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        return array;
    }

    // Keys of any type are turned into strings with String.valueOf, so Integer key 1 and String
    // key "1" end up under the same key. Only null, Boolean, Integer, Double and String values are
    // copied, and all others are left out.
    private static WritableMap mapToWritableMap(Map<?, ?> map) {
        WritableMap wMap = Arguments.createMap();
        try {
            Set<? extends Map.Entry<?, ?>> entrys = map.entrySet();
            for (Map.Entry<?, ?> entry : entrys) {
                String key = String.valueOf(entry.getKey());
                Object value = entry.getValue();
                if (value == null) {
                    wMap.putNull(key);
                } else if (value instanceof Boolean) {
                    wMap.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    wMap.putInt(key, (Integer) value);
                } else if (value instanceof Double) {
                    wMap.putDouble(key, (Double) value);
                } else if (value instanceof String) {
                    wMap.putString(key, (String) value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        return wMap;
    }

    // Uses the same dispatch as listToWritableArray, except that there is no Long branch. A Long
    // element therefore falls through to String.valueOf, so 42L is pushed as "42".
    public static WritableArray objectArrayToWritableArray(Object[] objs) {
        WritableArray array = Arguments.createArray();
        try {
            for (Object obj : objs) {
                if (obj == null) {
                    array.pushNull();
                } else if (obj instanceof Boolean) {
                    array.pushBoolean((Boolean) obj);
                } else if (obj instanceof Integer) {
                    array.pushInt((Integer) obj);
                } else if (obj instanceof Double) {
                    array.pushDouble((Double) obj);
                } else if (obj instanceof Float) {
                    array.pushDouble(((Float) obj).doubleValue());
                } else if (obj instanceof String) {
                    array.pushString((String) obj);
                } else if (obj instanceof Map<?, ?>) {
                    array.pushMap(mapToWritableMap((Map<?, ?>) obj));
                } else if (obj instanceof List) {
                    array.pushArray(listToWritableArray((List<?>) obj));
                } else {
                    array.pushString(String.valueOf(obj));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DTReportAPI.reportException(e, null);
        }
        return array;
    }
}
