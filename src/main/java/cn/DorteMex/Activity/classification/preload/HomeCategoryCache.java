/*
 * Stores the home category body as JSON in preferences under one fixed key, and supplies a default
 * body from a bundled asset. saveBody serializes the body and writes it to the cache key.
 * loadDefaultBody reads home_category_default_data.json and parses it through parseBody.
 */
package cn.DorteMex.Activity.classification.preload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.classification.entity.HomeCategoryBody;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.util.AssetUtil;
import cn.dortemex.baseutility.util.JsonUtil;

public class HomeCategoryCache {

    private static final String CACHE_KEY = "HomeCategoryModuleListCache";

    private static String readCachedJson() {
        return PreferenceUtil.getString2(AppContextHolder.getContext(), CACHE_KEY, null,
                PreferenceUtil.SP_KEY.TH_HOME_CATEGORY_DATA_CACHE);
    }

    public static HomeCategoryBody loadDefaultBody() {
        String defaultStr = AssetUtil.readAssetText("home_category_default_data.json", TuHuApplication.getInstance().getAssets());
        HomeCategoryBody body = parseBody(defaultStr);
        return body;
    }

    @NonNull
    private static HomeCategoryBody parseBody(String json) {
        // Empty or null text yields null, so callers of loadDefaultBody must handle a null body
        // when the asset text is empty.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        HomeCategoryBody b = JsonUtil.fromJson(json, HomeCategoryBody.class);
        return b != null ? b : null;
    }

    public static void saveBody(@NonNull HomeCategoryBody body) {
        // The body is written under the same key and preference file that readCachedJson reads
        // back.
        String jsonStr = "" + JsonUtil.toJson(body);
        PreferenceUtil.putString(AppContextHolder.getContext(), CACHE_KEY, jsonStr,
                PreferenceUtil.SP_KEY.TH_HOME_CATEGORY_DATA_CACHE);
    }
}
