package cn.dortemex.router.api;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * How a route's query parameters become its Intent's extras: keyMapping renames a parameter to
 * the extra the screen reads, and the parameters named in intExtras and booleanExtras are put as
 * int and boolean; every other parameter is put as a String.
 */
public class ExtraTypes {

    private Map<String, String> keyMapping = new HashMap<>();
    private final Set<String> intExtras = new HashSet<>();
    private final Set<String> booleanExtras = new HashSet<>();
    /** The object parameters of the route (RouterMapping_app's CommonMap), or null. */
    private RouteRule objectRule;

    public void setKeyMapping(Map keyMapping) {
        this.keyMapping = keyMapping == null ? new HashMap<String, String>() : (Map<String, String>) keyMapping;
    }

    public Map<String, String> getKeyMapping() {
        return keyMapping;
    }

    /** Reads the JSON of the parameters the spec names into their classes, as RouteOptions does. */
    public void setCommonMap(ObjectParamSpec spec) {
        this.objectRule = spec == null ? null : spec.toRule();
    }

    public void setIntExtras(String[] names) {
        intExtras.clear();
        if (names != null) {
            intExtras.addAll(Arrays.asList(names));
        }
    }

    public void setBooleanExtras(String[] names) {
        booleanExtras.clear();
        if (names != null) {
            booleanExtras.addAll(Arrays.asList(names));
        }
    }

    /** The extra name for a query parameter. */
    public String mapKey(String name) {
        String mapped = keyMapping.get(name);
        return mapped == null ? name : mapped;
    }

    /**
     * Puts one query parameter into the extras under its mapped name and with its type; a value
     * that is no number for an int extra is put as a String.
     */
    public void putExtra(Bundle extras, String name, String value) {
        String key = mapKey(name);
        if (intExtras.contains(name) || intExtras.contains(key)) {
            try {
                extras.putInt(key, Integer.parseInt(value));
                return;
            } catch (NumberFormatException ignored) {
                // falls through to the String form
            }
        } else if (booleanExtras.contains(name) || booleanExtras.contains(key)) {
            extras.putBoolean(key, "true".equalsIgnoreCase(value) || "1".equals(value));
            return;
        } else if (putObject(extras, name, key, value)) {
            return;
        }
        extras.putString(key, value);
    }

    /** Puts an object parameter of the CommonMap read from its JSON; false when it is none. */
    private boolean putObject(Bundle extras, String name, String key, String value) {
        if (objectRule == null) {
            return false;
        }
        Class<?> type = objectRule.typeOf(name);
        if (type == null) {
            type = objectRule.typeOf(key);
        }
        if (type == null) {
            return false;
        }
        try {
            Object object = new Gson().fromJson(value, type);
            if (object instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) object);
                return true;
            }
            if (object instanceof Serializable) {
                extras.putSerializable(key, (Serializable) object);
                return true;
            }
        } catch (RuntimeException e) {
            // not JSON of the class: the parameter stays text
        }
        return false;
    }
}
