package app.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The extra fields of a cell, container or event as a Gson object. The getters never throw: a
 * missing key, a JSON null or a value of another type gives the default (0, false, "", null, or
 * the default the caller passes).
 */
public class ExtraData {

    @NonNull
    public final JsonObject json;

    public ExtraData() {
        this(new JsonObject());
    }

    public ExtraData(JsonObject json) {
        this.json = json != null ? json : new JsonObject();
    }

    /**
     * Parses the text of an event or a stored payload; empty or invalid text gives an empty
     * object.
     */
    public ExtraData(String jsonText) {
        this(parse(jsonText));
    }

    private static JsonObject parse(String jsonText) {
        if (TextUtils.isEmpty(jsonText)) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(jsonText);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public JsonObject getJson() {
        return json;
    }

    public JsonObject getJsonObject() {
        return json;
    }

    /** Stores a number under the key, replacing any earlier value. */
    public void a(String key, Number value) {
        json.addProperty(key, value);
    }

    public boolean has(String key) {
        return key != null && json.has(key);
    }

    public boolean hasKey(String key) {
        return has(key);
    }

    /** The value, or null when the key is missing or holds a JSON null. */
    public JsonElement getElement(String key) {
        if (!has(key)) {
            return null;
        }
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    public JsonElement getJsonElement(String key) {
        return getElement(key);
    }

    private JsonElement primitive(String key) {
        JsonElement element = getElement(key);
        return element != null && element.isJsonPrimitive() ? element : null;
    }

    public String getStringOr(String key, String defaultValue) {
        JsonElement element = getElement(key);
        if (element == null) {
            return defaultValue;
        }
        // Objects and arrays come back as their JSON text.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public String getString(String key) {
        return getStringOr(key, "");
    }

    public String getString(String key, String defaultValue) {
        return getStringOr(key, defaultValue);
    }

    public String optString(String key) {
        return getString(key);
    }

    public String optString(String key, String defaultValue) {
        return getStringOr(key, defaultValue);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return getStringOr(key, defaultValue);
    }

    public String r(String key) {
        return getString(key);
    }

    public int getIntOr(String key, int defaultValue) {
        JsonElement element = primitive(key);
        if (element == null) {
            return defaultValue;
        }
        try {
            return element.getAsInt();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) {
        return getIntOr(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getIntOr(key, defaultValue);
    }

    public int optInt(String key, int defaultValue) {
        return getIntOr(key, defaultValue);
    }

    public int optInt(String key) {
        return getIntOr(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return getIntOr(key, defaultValue);
    }

    public long getLong(String key) {
        JsonElement element = primitive(key);
        if (element == null) {
            return 0L;
        }
        try {
            return element.getAsLong();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public float optFloat(String key, float defaultValue) {
        JsonElement element = primitive(key);
        if (element == null) {
            return defaultValue;
        }
        try {
            return element.getAsFloat();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key) {
        return optFloat(key, 0f);
    }

    public float getFloat(String key, float defaultValue) {
        return optFloat(key, defaultValue);
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        JsonElement element = primitive(key);
        if (element == null) {
            return defaultValue;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        // Flags that arrive as 1/0 or "true"/"false".
        String text = element.getAsString();
        if ("1".equals(text) || "true".equalsIgnoreCase(text)) {
            return true;
        }
        if ("0".equals(text) || "false".equalsIgnoreCase(text)) {
            return false;
        }
        return defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBooleanOr(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanOr(key, defaultValue);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        return getBooleanOr(key, defaultValue);
    }

    public boolean optBoolean(String key) {
        return getBooleanOr(key, false);
    }

    public JsonObject getJsonObject(String key) {
        JsonElement element = getElement(key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public JsonObject optJsonObject(String key) {
        return getJsonObject(key);
    }

    public JsonObject getObject(String key) {
        return getJsonObject(key);
    }

    public JsonArray getJsonArray(String key) {
        JsonElement element = getElement(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    public JsonArray getArray(String key) {
        return getJsonArray(key);
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** the raw element under key, e.g. a nested JSON value to hand to Gson; null when absent */
    public JsonElement getValue(String key) {
        return getElement(key);
    }
}
