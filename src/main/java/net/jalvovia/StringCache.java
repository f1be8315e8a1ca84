/*
 * Stores strings by key in a copy of HttpConfig's stringDefaults, taken per instance. put ignores
 * null keys and values, remove ignores null keys, and clear also drops the seeded defaults.
 */
package net.jalvovia;

import java.util.HashMap;
import java.util.Set;

import config.HttpConfig;

public final class StringCache {

    public final HashMap<String, String> map =
            new HashMap<>(HttpConfig.getInstance().stringDefaults);

    public void clear() {
        map.clear();
    }

    public String get(String k) {
        return map.get(k);
    }

    public Set<String> keys() {
        return map.keySet();
    }

    /**
     * Returns the live map, so direct writes skip put's null checks.
     */
    public HashMap<String, String> getMap() {
        return map;
    }

    public boolean isEmpty() {
        return map == null || map.isEmpty();
    }

    public void put(String k, String obj) {
        if (k == null || obj == null) return;
        map.put(k, obj);
    }

    public void remove(String k) {
        if (k == null) return;
        map.remove(k);
    }
}
