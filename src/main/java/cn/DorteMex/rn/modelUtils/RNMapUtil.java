package cn.DorteMex.rn.modelUtils;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 把原生的 JSON 数据转成 RN 初始参数可用的 Bundle
 */
public class RNMapUtil {

    /**
     * 定位信息 JSON 字符串转为结构化的 Bundle；空串或解析失败时返回空 Bundle
     */
    public static Bundle strLocationToMap(String locationJson) {
        if (TextUtils.isEmpty(locationJson)) {
            return new Bundle();
        }
        try {
            return jsonToBundle(new JSONObject(locationJson));
        } catch (JSONException e) {
            e.printStackTrace();
            return new Bundle();
        }
    }

    private static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                bundle.putBundle(key, jsonToBundle((JSONObject) value));
            } else if (value instanceof JSONArray) {
                bundle.putParcelableArrayList(key, jsonArrayToBundleList((JSONArray) value));
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer || value instanceof Long
                    || value instanceof Double || value instanceof Float) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                bundle.putString(key, null);
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }

    /**
     * Arrays of objects become lists of bundles; plain values in an array are kept as strings
     * under the key "value".
     */
    private static ArrayList<Bundle> jsonArrayToBundleList(JSONArray jsonArray) throws JSONException {
        ArrayList<Bundle> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                list.add(jsonToBundle((JSONObject) value));
            } else {
                Bundle item = new Bundle();
                item.putString("value", value == JSONObject.NULL ? null : value.toString());
                list.add(item);
            }
        }
        return list;
    }
}
