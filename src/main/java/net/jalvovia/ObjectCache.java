/*
 * Stores objects by key, seeded from HttpConfig's objectDefaults when each instance is built. The
 * enabled flag is only stored and read here; nothing in the class checks it.
 */
package net.jalvovia;

import java.util.HashMap;
import java.util.Set;

import config.HttpConfig;

public final class ObjectCache {

    public boolean enabled;

    /**
     * A copy made once per instance, so later changes to the defaults are not seen, and clear
     * removes the seeded entries too.
     */
    public final HashMap<String, Object> map =
            new HashMap<>(HttpConfig.getInstance().objectDefaults);

    public void clear() {
        map.clear();
    }

    public Set<String> keys() {
        return map.keySet();
    }

    /**
     * Returns the live map, so callers can write to it past put's null checks.
     */
    public HashMap<String, Object> getMap() {
        return map;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean isEmpty() {
        return map == null || map.isEmpty();
    }

    public Object get(String k) {
        return map.get(k);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void put(String k, Object obj) {
        // A null key or value is ignored without error, so put never stores a null.
        if (k == null || obj == null) return;
        map.put(k, obj);
    }

    public void remove(String k) {
        if (k == null) return;
        map.remove(k);
    }

}
