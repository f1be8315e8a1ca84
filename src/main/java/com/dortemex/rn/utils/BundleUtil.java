/*
 * Converts a JSON object, given as text or as a parsed org.json object, into an Android Bundle by
 * walking its keys recursively. Nested objects become nested Bundles, and arrays become String or
 * Bundle arrays chosen by the type of their first element. Strings, booleans, ints and other
 * numbers map to the matching Bundle setters, while JSON null and values of any other type are
 * left out.
 */
package com.dortemex.rn.utils;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleUtil {
    /**
     * Returns null both for null or empty text and for text that does not parse as a JSON object.
     */
    @Nullable
    public static Bundle jsonStringToBundle(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject jsonObject = toJsonObject(json);
            return jsonToBundle(jsonObject);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Bundle jsonToBundle(JSONObject object) throws JSONException {
        Bundle bundle = new Bundle();

        for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
            String key = iterator.next();

            Object value = object.opt(key);
            if (value instanceof JSONObject) {
                JSONObject child = (JSONObject) value;
                bundle.putBundle(key, jsonToBundle(child));
            } else if (value instanceof JSONArray) {
                JSONArray child = (JSONArray) value;
                int len = child.length();
                // Empty arrays, and arrays whose first element is neither a string nor an object
                // (such as numbers), are not stored at all.
                if (len > 0) {
                    Object first = child.opt(0);
                    if (first instanceof String) {
                        String[] stringArray = new String[len];
                        for (int i = 0; i < len; i++) {
                            // optString gives the text form of later non-string elements, e.g.
                            // ["a", 2] becomes "a" and "2".
                            stringArray[i] = child.optString(i);
                        }
                        bundle.putStringArray(key, stringArray);
                    } else if (first instanceof JSONObject) {
                        Bundle[] bundles = new Bundle[len];
                        for (int i = 0; i < len; i++) {
                            // Later entries that are not objects are left as null entries.
                            JSONObject item = child.optJSONObject(i);
                            if (item == null) {
                                continue;
                            }
                            try {
                                bundles[i] = jsonToBundle(item);
                            } catch (JSONException e) {
                                // A failing nested conversion ends the loop and leaves the
                                // remaining slots null.
                                break;
                            }
                        }
                        // Stored as a parcelable array, so readers fetch it with
                        // getParcelableArray.
                        bundle.putParcelableArray(key, bundles);
                    }
                }
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                // Only Integer values use putInt; larger whole numbers such as 3000000000, and
                // fractions such as 1.5, are stored as doubles.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                }
            }
        }

        return bundle;
    }

    /**
     * The JSONObject constructor throws JSONException for text that is not a JSON object.
     */
    private static JSONObject toJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}
