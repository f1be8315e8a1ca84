/*
 * Picks one module out of a product list response. resolve parses the JSON into
 * Response<ProductListResponseEntity> and walks the module list. It returns the JSON text of the
 * first object module whose "prefetchKey" equals the given decorated key once both sides are
 * normalized by getStrNotNull. In every other case it returns null, including an empty key, bad
 * JSON, a missing or empty list, or no match.
 */
package cn.DorteMex.rn.prefetch.product;

import android.text.TextUtils;

import cn.DorteMex.domain.Response;
import cn.DorteMex.rn.prefetch.IResponseResolver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.reflect.TypeToken;

public class ProductResponseResolver implements IResponseResolver {
    /**
     * 转换不为空字符串(Null处理)
     */
    public String getStrNotNull(String text) {
        // null, "", the literal text "null" and whitespace-only text such as "  " all count as
        // empty and become "". Any other value is returned as given, untrimmed.
        boolean isNull =
                (!TextUtils.isEmpty(text) && !text.equals("null") && !text.trim().equals("")) ? false : true;
        return isNull ? "" : text;
    }

    @Override
    public String resolve(String responseJson, String keyDecorated) {
        try {
            // With no key to compare against, nothing can be matched, so the response is not even
            // parsed.
            if (TextUtils.isEmpty(keyDecorated)) {
                return null;
            }
            Response<ProductListResponseEntity> response = new Gson().fromJson(responseJson,
                    new TypeToken<Response<ProductListResponseEntity>>() {}.getType());

            if (response == null || response.getData() == null
                    || response.getData().getSkuModuleList() == null
                    || response.getData().getSkuModuleList().isEmpty()) {
                return null;
            }

            // The list is checked in order and the first match wins, so a later module with the
            // same prefetchKey is never returned.
            for (JsonElement jsonElement : response.getData().getSkuModuleList()) {
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = (JsonObject) jsonElement;
                    if (jsonObject.has("prefetchKey")) {
                        // This inner try limits a failure to one module. If getAsString throws,
                        // for example when prefetchKey is an object or array, the error is logged
                        // and the loop moves on to the next module.
                        try {
                            JsonElement prefetchKeyElement =
                                    jsonObject.get("prefetchKey");
                            String moduleKeyDecorated = prefetchKeyElement.getAsString();
                            // 判断决定是否使用预取数据
                            if (TextUtils.equals(getStrNotNull(keyDecorated),
                                    getStrNotNull(moduleKeyDecorated))) {
                                return jsonObject.toString();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
