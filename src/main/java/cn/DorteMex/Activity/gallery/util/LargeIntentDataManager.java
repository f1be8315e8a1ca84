/*
 * Process-wide singleton that maps string keys to weakly referenced objects, letting screens hand
 * over data too large for an Intent by key. Stored data can still be garbage-collected once
 * nothing else references it strongly. getInstance must run first, because it creates the cache
 * that get, put and remove use directly.
 */
package cn.DorteMex.Activity.gallery.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LargeIntentDataManager {

    private static volatile LargeIntentDataManager instance;
    /**
     * Created together with the instance inside the lock; the HashMap itself is unsynchronized.
     */
    private static Map<String, WeakReference<Object>> cache;

    public static final String KEY_COMMENTS_INTENT_DATA = "comments_intent_data";

    public static final String TYPE_COMMENTS = "comments";

    public static final String TYPE_PICTURE = "picture";

    @Retention(RetentionPolicy.SOURCE)
    @interface DataType {
    }

    public static LargeIntentDataManager getInstance() {
        if (null == instance) {
            synchronized (LargeIntentDataManager.class) {
                if (null == instance) {
                    cache = new HashMap<>();
                    instance = new LargeIntentDataManager();
                }
            }
        }
        return instance;
    }

    public void clear() {
        if (null != cache) {
            cache.clear();
        }
    }

    public Object get(String type) {
        WeakReference<Object> weakReference = cache.get(type);
        // Returns null both for an unknown key and for data already collected.
        return weakReference == null ? null : weakReference.get();
    }

    public void remove(String type) {
        cache.remove(type);
    }

    public void put(String type, Object data) {
        cache.put(type, new WeakReference<>(data));
    }
}
