/*
 * Bounded in-memory store of PrefetchRecords under string keys, each wrapped with the time it was
 * put. Expiry is lazy: stale entries stay until getRecord runs, which first sweeps every expired
 * entry and then rechecks the one asked for. findRecord and containsRecord scan a snapshot for
 * records with the same URL and, when a request id is given, the same id. findRecord also compares
 * body hashes and returns the hit through getRecord, so expiry still applies.
 */
package cn.DorteMex.prefetch;

import android.text.TextUtils;
import android.util.LruCache;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.RequestBody;

/**
 * 提供按 bodyHash 的缓存存取
 */
public class PrefetchRecordCacheManager {

    /**
     * Held by clear, getRecord, putRecord and removeRecord. evictExpired runs under it only when
     * called from getRecord, and the two scanning methods do not take it.
     */
    public final ReentrantLock lock = new ReentrantLock();

    public static class CacheEntry implements Serializable {

        public PrefetchRecord value;
        public long timestamp;

        public CacheEntry(PrefetchRecord value) {
            this.value = value;
            this.timestamp = System.currentTimeMillis();
        }

        /**
         * Expired only when elapsed time strictly exceeds the record's timestamp. For example, an
         * entry stored at 1000 with a record timestamp of 5000 is live at 6000 and expired at
         * 6001.
         */
        public boolean isExpired() {
            return (System.currentTimeMillis() - timestamp) > value.getTimestamp();
        }
    }

    /**
     * With each entry weighing 1, the limit of 50 means a 51st distinct key evicts the least
     * recently used entry.
     */
    public final LruCache<String, CacheEntry> cache = new LruCache<String, CacheEntry>(50) {
        @Override
        public int sizeOf(String key, CacheEntry value) {
            return 1; // 每个条目计为1，按条目数限制
        }
    };

    public void clear() {
        lock.lock();
        try {
            cache.evictAll();
        } finally {
            lock.unlock();
        }
    }

    public PrefetchRecord getRecord(String key) {
        lock.lock();
        try {
            // 清理已过期条目
            evictExpired();

            CacheEntry entry = cache.get(key);
            if (entry == null) return null;
            if (entry.isExpired()) {
                // 已过期则删除
                cache.remove(key);
                return null;
            }
            return entry.value;
        } finally {
            lock.unlock();
        }
    }

    /**
     * A null or empty requestId matches any id. If hashing throws IOException, that entry is
     * skipped. The first hash match is returned even when getRecord then finds it expired and
     * yields null.
     */
    public PrefetchRecord findRecord(String requestId, String url, String method, RequestBody body) {
        for (Map.Entry<String, CacheEntry> entry : cache.snapshot().entrySet()) {
            CacheEntry value = entry.getValue();
            if (value == null) continue;

            if (TextUtils.equals(value.value.getUrl(), url) &&
                    (TextUtils.isEmpty(requestId) || TextUtils.equals(requestId, value.value.getRequestId()))
            ) {
                PrefetchRecord record = value.value;
                try {
                    String bodyHash = PrefetchUtil.computeBodyHash(url, method, body, record.getTtiTrackId());
                    if (TextUtils.equals(bodyHash, record.getBodyHash())) {
                        return getRecord(value.value.getBodyHash());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return null;
    }

    /**
     * Keys are collected from the snapshot copy first and removed afterwards.
     */
    public final void evictExpired() {
        List<String> expiredKeys = new ArrayList<>();
        for (Map.Entry<String, CacheEntry> entry : cache.snapshot().entrySet()) {
            CacheEntry value = entry.getValue();
            if (value != null && value.isExpired()) {
                expiredKeys.add(entry.getKey());
            }
        }

        for (String key : expiredKeys) {
            cache.remove(key);
        }
    }

    /**
     * Uses the same match rule as findRecord but checks neither hash nor expiry, so an expired
     * entry not yet swept still counts.
     */
    public boolean containsRecord(String requestId, String url) {
        for (Map.Entry<String, CacheEntry> entry : cache.snapshot().entrySet()) {
            CacheEntry value = entry.getValue();
            if (value == null) continue;

            if (TextUtils.equals(value.value.getUrl(), url) &&
                    (TextUtils.isEmpty(requestId) || TextUtils.equals(requestId, value.value.getRequestId()))
            ) {
                return true;
            }
        }
        // 未匹配时返回 false
        return false;
    }

    /**
     * An existing key is replaced, and its insertion time starts over.
     */
    public void putRecord(String key, PrefetchRecord record) {
        lock.lock();
        try {
            cache.put(key, new CacheEntry(record));
        } finally {
            lock.unlock();
        }
    }

    public void removeRecord(String key) {
        lock.lock();
        try {
            cache.remove(key);
        } finally {
            lock.unlock();
        }
    }

}
