/*
 * Wraps a Gson JsonObject with typed getters that check presence and type, log any conversion
 * exception through Logger, and return a fixed fallback instead of throwing. Values are added
 * through addNumber or addValue, and fromJson maps the whole object onto a class using a new Gson
 * instance. The wrapped object is held by reference, so setJsonObject changes what every later
 * call reads and writes.
 */
package com.dortemex.ui.component.json;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.util.Logger;

/**
 * 该类封装Gson，同时对接口进一步简化。对于不需要解析的Json字段使用该类分装
 */
public class JsonParser {

    private static final String TAG = "JsonParser";
    @NonNull
    private JsonObject json;

    /**
     * Starts from an empty object, so each getter returns its fallback until values are added.
     */
    public JsonParser() {
        this(new JsonObject());
    }
    public JsonParser(@NonNull JsonObject json) {
        this.json = json;
    }

    public void addNumber(String name, Number value) {
        json.addProperty(name, value);
    }

    /**
     * Only numbers, booleans, strings, characters and JsonElements are stored. Any other type,
     * including null, is skipped without notice, and an existing key is overwritten.
     */
    public void addValue(String key, Object value) {
        if (value instanceof Number) {
            json.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            json.addProperty(key, (Boolean) value);
        } else if (value instanceof String) {
            json.addProperty(key, (String) value);
        } else if (value instanceof Character) {
            json.addProperty(key, (Character) value);
        } else if (value instanceof JsonElement) {
            json.add(key, (JsonElement) value);
        }
    }

    /**
     * Builds a new Gson on each call and maps the wrapped object onto clazz. Conversion errors are
     * not caught here, unlike in the getters.
     */
    public <T> T fromJson(Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    @NonNull
    public JsonObject getJsonObject() {
        return json;
    }

    public boolean has(String key) {
        return json.has(key);
    }

    /**
     * Missing or JSON-null keys return false. A value Gson cannot read as a boolean, such as an
     * object, is logged and also yields false.
     */
    public boolean getBoolean(String key) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsBoolean();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsBoolean();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return defaultValue;
    }

    /**
     * NaN, not 0, marks a missing, null or unconvertible value, so callers must test the result
     * with Double.isNaN.
     */
    public double getDouble(String key) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsDouble();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return Double.NaN;
    }

    /**
     * Same rule as getDouble, with Float.NaN as the fallback.
     */
    public float getFloat(String key) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsFloat();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return Float.NaN;
    }

    /**
     * A missing key and a stored 0 both return 0, so use has or the default overload to tell them
     * apart. For example, {"a":"x"} logs a NumberFormatException and returns 0.
     */
    public int getInt(String key) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsInt();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return 0;
    }

    public int getInt(String key, int defaultValue) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsInt();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return defaultValue;
    }

    /**
     * Returns null unless the key holds an array. A key that holds an object or a primitive
     * returns null without logging.
     */
    public JsonArray getJsonArray(String key) {
        try {
            if (json.has(key) && json.get(key).isJsonArray()) {
                return json.get(key).getAsJsonArray();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return null;
    }

    /**
     * Returns null unless the key holds an object, on the same terms as getJsonArray.
     */
    public JsonObject getObject(String key) {
        try {
            if (json.has(key) && json.get(key).isJsonObject()) {
                return json.get(key).getAsJsonObject();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return null;
    }

    public long getLong(String key) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsLong();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return 0L;
    }

    /**
     * Unlike the typed getters, this returns the raw JsonElement, including JsonNull for an
     * explicit null. It returns null only when the key is absent.
     */
    public Object getValue(String key) {
        if (json.has(key)) {
            return json.get(key);
        }
        return null;
    }

    /**
     * Missing or null keys give an empty string. Numbers and booleans come back as their text, so
     * 42 becomes "42".
     */
    public String getString(String key) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsString();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return "";
    }

    public String getString(String key, String defaultValue) {
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                return json.get(key).getAsString();
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error(e);
        }
        return defaultValue;
    }

    /**
     * Replaces the wrapped object, so later reads and writes go to the new one.
     */
    public void setJsonObject(@NonNull JsonObject json) {
        this.json = json;
    }

}
