/*
 * Keeps large objects handed between screens in a process-wide map keyed by a type string. Each
 * value is held only through a WeakReference, so it can be reclaimed once nothing else references
 * it. A sender calls put before navigating and the receiver calls get, which returns null if the
 * entry is missing or already collected.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 使用WeakReference<Object>保存大数据跳转时候的数据
 */
public class LargeIntentDataManager {

    public static final String PICTURE_TYPE = "picture";
    public static final String COMMENTS_TYPE = "comments";
    @Retention(RetentionPolicy.SOURCE)
    @interface DataType {}

    private static Map<String, WeakReference<Object>> cache;

    private static volatile LargeIntentDataManager instance;

    public static LargeIntentDataManager getInstance() {
        if (instance == null) {
            synchronized (LargeIntentDataManager.class) {
                if (instance == null) {
                    // The map is created in the same locked block as the instance, so any caller
                    // holding the instance also has a non-null cache.
                    cache = new HashMap<>();
                    instance = new LargeIntentDataManager();
                }
            }
        }

        return instance;
    }


    public void put(@DataType String type,Object data) {
        // Putting the same type again replaces the previous reference.
        cache.put(type, new WeakReference<>(data));
    }


    public Object get(@DataType String type) {
        WeakReference<Object> reference = cache.get(type);
        return reference == null ? null : reference.get();
    }

    public void clear() {
        if (cache != null) {
            cache.clear();
        }
    }

    public void remove(@DataType String type) {
        cache.remove(type);
    }
}
