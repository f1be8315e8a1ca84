package cn.DorteMex.Activity.AutomotiveProducts;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the small one-entry JSONObjects that tracking calls pass as event properties.
 */
public class AutomotiveProductsHelper {

    public static JSONObject buildJson(String key, Object value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public static JSONObject createJson(String key, Object value) {
        return buildJson(key, value);
    }

    public static JSONObject createJsonObject(String key, Object value) {
        return buildJson(key, value);
    }
}
