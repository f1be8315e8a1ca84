package cn.DorteMex.Activity.Address;

import java.util.HashMap;

/**
 * Builds a request or tracking parameter map holding two entries; an equal second key replaces
 * the first entry.
 */
public class DoubleEntryMapFactory {

    private DoubleEntryMapFactory() {
    }

    public static <K, V> HashMap<K, V> create(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
