/*
 * Keeps strings in a process-wide concurrent map, each stamped with its write time and a
 * time-to-live in milliseconds. get returns a value only while it is fresh, and removes the entry
 * once it has expired, so expiry happens lazily on lookup rather than on a timer.
 */
package com.alipay.sdk.m.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExpiringCache
{
    public static final Map<String, Entry> entries;

    public static class Entry
    {
        public String value;
        public long timestamp;
        public long ttl;

        public Entry()
        {
        }
    }

    static
    {
        entries = new ConcurrentHashMap<String, Entry>();
    }

    public static String get(String key)
    {
        if (key == null)
        {
            return null;
        }

        Map<String, Entry> entries = ExpiringCache.entries;
        if (entries != null)
        {
            Entry entry = entries.get(key);
            if (entry == null)
            {
                return null;
            }

            // An entry written at t=1000 with ttl 500 is returned up to t=1499 and removed on
            // lookup from t=1500 on.
            boolean isValid = isFresh(entry.timestamp, entry.ttl);
            String value = entry.value;
            if (isValid && value != null)
            {
                return value;
            }
            entries.remove(key);
        }
        return null;
    }

    public static void put(String key, String value)
    {
        // 86400000 ms is 24 hours.
        put(key, value, 86400000);
    }

    public static void put(String key, String value, long ttl)
    {
        if (key == null)
        {
            return;
        }

        if (value == null)
        {
            // A null value is stored as the empty string, so get still returns it.
            value = "";
        }
        if (ttl == 0)
        {
            // A zero ttl also falls back to the 24-hour default.
            ttl = 86400000;
        }

        Map<String, Entry> entries = ExpiringCache.entries;
        Entry entry = entries.get(key);
        if (entry == null)
        {
            // An existing entry is updated in place, so rewriting a key restarts its lifetime.
            entry = new Entry();
        }
        entry.value = value;
        entry.ttl = ttl;
        entry.timestamp = System.currentTimeMillis();
        entries.put(key, entry);
    }

    public static boolean isFresh(long timestamp, long ttl)
    {
        return System.currentTimeMillis() - timestamp < ttl;
    }
}
