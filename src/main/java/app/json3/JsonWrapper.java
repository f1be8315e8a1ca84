/*
 * Wraps a Gson JsonObject so values can be written by type and read back by key without exceptions
 * escaping. Each scalar getter checks that the key exists and is not JSON null, then converts with
 * Gson's getAs methods inside a try block, so a missing key, a null value or a failed conversion
 * falls back to a fixed value or the caller's default. The json field is the only state;
 * constructors and setJson replace it, and all puts and reads act on it directly.
 */
package app.json3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

public class JsonWrapper {

    public static final String TAG = "JsonParser";

    @NonNull
    public JsonObject json;

    public JsonWrapper() {
        this(new JsonObject());
    }

    public JsonWrapper(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            json = new JsonObject();
        } else {
            // A JsonSyntaxException is caught here and leaves json null, which the check below
            // turns into an empty object, as it does when Gson returns null for the text "null".
            try {
                json = new Gson().fromJson(jsonString, JsonObject.class);
            } catch (JsonSyntaxException e) {
                e.getMessage();
            }
            if (json == null) {
                json = new JsonObject();
            }
        }
    }

    public JsonWrapper(@NonNull JsonObject json) {
        this.json = json;
    }

    public void putNumber(String key, Number number) {
        json.addProperty(key, number);
    }

    /**
     * @param key 键
     * @param o 值
     */
    public void putValue(String key, Object o) {
        // Only Number, Boolean, String, Character and JsonElement values are stored; any other
        // type, and null, are ignored and leave an earlier value under the key in place.
        if (o instanceof Number){
            json.addProperty(key, (Number) o);
        }else if (o instanceof Boolean){
            json.addProperty(key, (Boolean) o);
        }else if (o instanceof String) {
            json.addProperty(key, (String) o);
        }else if (o instanceof Character){
            json.addProperty(key, (Character) o);
        }else if (o instanceof JsonElement){
            json.add(key, (JsonElement) o);
        }
    }

    public <T> T getObject(Class<T> cls) {
        // Maps the whole object onto cls with a fresh Gson instance; parse errors from Gson are
        // not caught here.
        return (new Gson()).fromJson(json, cls);
    }

    @NonNull
    public JsonObject getJson() {
        return json;
    }

    public boolean hasKey(String key) {
        return json.has(key);
    }

    public boolean getBoolean(String key) {
        // Text other than "true" such as "yes" is read by Gson as false, and an object or array
        // makes getAsBoolean throw, which is caught and returns false.
        boolean result = false;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsBoolean();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsBoolean();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public double getDouble(String key) {
        // Absence is signalled with NaN rather than 0, so callers must test with Double.isNaN; a
        // numeric string like "2.5" still converts.
        double result = Double.NaN;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsDouble();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    /**
     * The float default is widened to double, so a default of 0.1f comes back as about
     * 0.10000000149 when the key is missing.
     */
    public double getDoubleOrDefault(String key, float defaultValue) {
        double result = defaultValue;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsDouble();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public float getFloat(String key) {
        float result = Float.NaN;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsFloat();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public float getFloatOrDefault(String key, float defaultValue) {
        float result = defaultValue;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsFloat();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public int getInt(String key) {
        // Returns 0 for a missing, null or non-integer value such as "12.5", so 0 is ambiguous;
        // use getIntOrDefault when 0 is meaningful.
        int result = 0;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsInt();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public int getIntOrDefault(String key, int defaultValue) {
        int result = defaultValue;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsInt();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public JsonArray getJsonArray(String key) {
        // Unlike the scalar getters this returns null, not a default, when the key is missing or
        // holds anything but an array; getJsonObject follows the same rule for objects.
        JsonArray result = null;
        try {
            if (json.has(key) && json.get(key).isJsonArray()) {
                result = json.get(key).getAsJsonArray();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public JsonObject getJsonObject(String key) {
        JsonObject result = null;
        try {
            if (json.has(key) && json.get(key).isJsonObject()) {
                result = json.get(key).getAsJsonObject();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public long getLong(String key) {
        long result = 0;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                // Returns directly on success; every other path, including a failed conversion,
                // reaches the 0 below.
                return json.get(key).getAsLong();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public Object getValue(String key) {
        // A missing key gives null, while a present key gives its JsonElement, which is JsonNull
        // for an explicit null; the initial new Object() is never returned.
        Object objectResult = new Object();
        if (json.has(key)) {
            objectResult = json.get(key);
        } else {
            return null;
        }
        return objectResult;
    }

    public String getString(String key) {
        // getAsString also turns numbers and booleans into text, e.g. 5 becomes "5", while an
        // object or array throws and leaves "".
        String result = "";
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsString();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public String getStringOrDefault(String key, String defaultValue) {
        String result = defaultValue;
        try {
            if (json.has(key) && !json.get(key).isJsonNull()) {
                result = json.get(key).getAsString();
            }
        } catch (Exception u) {
            u.getMessage();
        }
        return result;
    }

    public void setJson(@NonNull JsonObject json) {
        this.json = json;
    }
}
