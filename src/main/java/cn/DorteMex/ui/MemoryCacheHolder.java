package cn.DorteMex.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache that web pages fill and read through the bridge (thbSetMemoryCache /
 * thbGetMemoryCache); it lives as long as the process.
 */
public final class MemoryCacheHolder {

    public static final Map<String, Object> memoryCache = new ConcurrentHashMap<>();

    private MemoryCacheHolder() {
    }
}
