/*
 * Holds a process-wide map from trace id to AddressTransformInfo, created lazily by double-checked
 * locking on the class. The instance field is volatile, so a thread that sees it as non-null also
 * sees the map built in the constructor. Entries stay until removeTransformInfo is called.
 */
package app.location;

import cn.DorteMex.location.request.AddressTransformInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 地址转换信息缓存
 */
public class TransformInfoCache {
    public static volatile TransformInfoCache instance;
    public Map<String, AddressTransformInfo> transformInfoMap;

    public TransformInfoCache() {
        transformInfoMap = new HashMap<>();
    }

    public static TransformInfoCache getInstance() {
        if (instance == null) {
            synchronized (TransformInfoCache.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two caches.
                if (instance == null) {
                    instance = new TransformInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存地址转换信息
     */
    public void cacheTransformInfo(String traceId, AddressTransformInfo transformInfo) {
        // A repeated trace id replaces the earlier info.
        transformInfoMap.put(traceId, transformInfo);
    }

    /**
     * 获取地址转换信息
     */
    public AddressTransformInfo getTransformInfo(String traceId) {
        return transformInfoMap.get(traceId);
    }

    /**
     * 检查是否存在转换信息
     */
    public boolean hasTransformInfo(String traceId) {
        return transformInfoMap.containsKey(traceId);
    }

    /**
     * 移除转换信息
     */
    public void removeTransformInfo(String traceId) {
        transformInfoMap.remove(traceId);
    }
}
