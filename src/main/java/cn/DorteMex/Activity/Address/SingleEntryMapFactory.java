package cn.DorteMex.Activity.Address;

import java.util.HashMap;

/**
 * Builds a request or tracking parameter map holding one entry.
 */
public class SingleEntryMapFactory {

    private SingleEntryMapFactory() {
    }

    public static <K, V> HashMap<K, V> create(K key, V value) {
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
