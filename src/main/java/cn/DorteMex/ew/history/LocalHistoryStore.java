/*
 * Implements HistoryStore on CacheStore. Each value is saved under its own key, and a separate
 * string list saved under "LOCAL_KEYS" records the keys, most recently put first. Each change
 * reads that list, edits it and writes it back, so put and remove keep the stored values and the
 * key order in step.
 */
package cn.DorteMex.ew.history;

import androidx.annotation.NonNull;

import cn.DorteMex.ew.manage.CacheStore;

import java.util.ArrayList;
import java.util.List;

public class LocalHistoryStore implements HistoryStore {
    private LocalHistoryStore() {
    }

    private static LocalHistoryStore instance;
    private static String KEYS_KEY = "LOCAL_KEYS";

    public static LocalHistoryStore getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (LocalHistoryStore.class) {
            if (instance == null) {
                instance = new LocalHistoryStore();
            }
        }

        return instance;
    }


    @Override
    public int size() {
        // Counts the tracked keys, not the stored values.
        return CacheStore.getStringList(KEYS_KEY).size();
    }

    @Override
    public String getValue(String key) {
        return CacheStore.getString(key);
    }

    @Override
    public List<String> getKeys() {
        return CacheStore.getStringList(KEYS_KEY);
    }

    @Override
    public void clear() {
        // Each key's value is removed first, and then the key list is written back empty.
        ArrayList<String> strings = CacheStore.getStringList(KEYS_KEY);

        for (String key : strings) {
            remove(key);
        }

        strings.clear();
        CacheStore.putStringList(KEYS_KEY, strings);
    }

    @Override
    public void remove(String key) {
        CacheStore.remove(key);
        removeFromKeys(key);
    }

    @Override
    public void put(@NonNull String key, String value) {
        CacheStore.putString(key, value);
        addKeyFirst(key);
    }

    public void removeFromKeys(@NonNull String key) {
        ArrayList<String> strings = CacheStore.getStringList(KEYS_KEY);
        // Only the first match is removed, and breaking right after the removal avoids a
        // ConcurrentModificationException from the for-each loop.
        for (String string : strings) {
            if (key.equals(string)) {
                strings.remove(string);
                break;
            }
        }
        CacheStore.putStringList(KEYS_KEY, strings);
    }

    public void addKeyFirst(@NonNull String key) {
        ArrayList<String> strings = CacheStore.getStringList(KEYS_KEY);
        for (String string : strings) {
            if (key.equals(string)) {
                strings.remove(string);
                break;
            }
        }
        // Existing copies of the key were removed above, so the key appears once, at the front.
        // Example: keys [b, a] with put("a", v) give [a, b], and a new key c then gives [c, a, b].
        strings.add(0, key);

        CacheStore.putStringList(KEYS_KEY, strings);

    }
}
