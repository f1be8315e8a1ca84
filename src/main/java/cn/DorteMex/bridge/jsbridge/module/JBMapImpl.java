package cn.DorteMex.bridge.jsbridge.module;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Map-backed object handed between native modules and the page, in insertion order. convertJS
 * writes it as JSON text, like JBArrayImpl.
 */
public class JBMapImpl implements WritableJBMap {

    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public boolean isNull(String key) {
        return values.get(key) == null;
    }

    @Override
    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    @Override
    public int getInt(String key) {
        return ((Number) values.get(key)).intValue();
    }

    @Override
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    @Override
    public double getDouble(String key) {
        return ((Number) values.get(key)).doubleValue();
    }

    @Override
    public long getLong(String key) {
        return ((Number) values.get(key)).longValue();
    }

    @Override
    public boolean getBoolean(String key) {
        return (Boolean) values.get(key);
    }

    @Override
    public Set<String> keySet() {
        return values.keySet();
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public Object get(String key) {
        return values.get(key);
    }

    @Override
    public JBCallback getCallback(String key) {
        return (JBCallback) values.get(key);
    }

    @Override
    public JBArray getJBArray(String key) {
        return (JBArray) values.get(key);
    }

    @Override
    public JBMap getJBMap(String key) {
        return (JBMap) values.get(key);
    }

    @Override
    public void putNull(String key) {
        values.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, WritableJBMap value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, WritableJBArray value) {
        values.put(key, value);
    }

    @Override
    public void putCallback(String key, JBCallback value) {
        values.put(key, value);
    }

    @Override
    public String convertJS() {
        return toJson().toString();
    }

    JSONObject toJson() {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            try {
                object.put(entry.getKey(), JBArrayImpl.toJsonValue(entry.getValue()));
            } catch (JSONException e) {
                // Only a null key or a non-finite number is refused; that entry is left out.
                e.printStackTrace();
            }
        }
        return object;
    }
}
