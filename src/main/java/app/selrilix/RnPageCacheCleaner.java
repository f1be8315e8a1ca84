/*
 * Clears cached page data from memory and from persistent preferences. It first empties the memory
 * meta entry, then reads a JSON array stored under META_KEY. Each object in that array names, in
 * its persistentKey field, another preference key to delete, and META_KEY itself is deleted last.
 */
package app.selrilix;

import android.text.TextUtils;

import cn.DorteMex.util.SpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RN页面缓存清理器
 */
public final class RnPageCacheCleaner {

    public static final String CLEAR_ACTION = "RnPageCacheClear";

    public static final String META_KEY = "rnPageCache_meta";

    public static final String PERSISTENT_KEY = "persistentKey";

    /**
     * 清理持久化+内存中的缓存数据
     */
    public static void clearPersistentPages() {
        MemoryMetaStore.clear();
        String persistentMeta = SpUtil.getString(META_KEY, "");
        if (TextUtils.isEmpty(persistentMeta)) {
            SpUtil.remove(META_KEY);
            return;
        }
        try {
            JSONArray metaArray = new JSONArray(persistentMeta);
            int size = metaArray.length();
            // Entries that are not objects, or that lack a non-empty persistentKey, are skipped
            // instead of stopping the loop.
            for (int i = 0; i < size; i++) {
                JSONObject item = metaArray.optJSONObject(i);
                if (item != null) {
                    final String key = item.optString(PERSISTENT_KEY, "");
                    if (!TextUtils.isEmpty(key)) {
                        SpUtil.remove(key);
                    }
                }
            }
            // Runs only after the whole array has parsed, so a parse failure leaves META_KEY
            // stored.
            SpUtil.remove(META_KEY);
        } catch (JSONException ignore) {
            // 持久化已存的数据损坏，放弃继续移除
        }
    }

}
