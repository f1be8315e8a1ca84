/*
 * Wraps one key and its string value in a new fastjson JSONObject, for callers that need a
 * single-entry object.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import com.alibaba.fastjson.JSONObject;

public final class SingleJsonBuilder {
    public static JSONObject singleEntryJson(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(key, value);
        return jsonObject;
    }
}
