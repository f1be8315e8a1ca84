/*
 * Reads and clears one string entry kept under MEMORY_META_KEY in a shared global cache; get never
 * returns null, because toStringOrEmpty turns a missing or non-string value into an empty string.
 */
package app.selrilix;

import cn.DorteMex.ui.TuHuStateManager;

/**
 * 内存数据CRUD
 */
public final class MemoryMetaStore {

    public static final String MEMORY_META_KEY = "rnPageCacheMemoryMeta";

    /**
     * 移除内存中的缓存数据
     */
    public static void clear() {
        TuHuStateManager.globalCache.remove(MEMORY_META_KEY);
    }

    /**
     * 获取内存中的缓存数据
     *
     * @return 内存中的缓存元数据，不存在时为空串
     */
    public static String get() {
        return toStringOrEmpty(TuHuStateManager.globalCache.get(MEMORY_META_KEY));
    }

    /**
     * A value stored as an Integer, for example, yields "" just as a missing one does.
     */
    public static String toStringOrEmpty(Object v) {
        if (v == null) {
            return "";
        } else if (v instanceof String) {
            return (String) v;
        }
        return "";
    }

}
