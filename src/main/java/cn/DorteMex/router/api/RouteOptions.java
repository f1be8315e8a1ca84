package cn.dortemex.router.api;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * How the query parameters of a route become the extras of its screen. paramAliases renames a
 * parameter to the extra that the screen reads; the parameters named by the int, long, double and
 * boolean setters are put with that type, id parameters stay text, and the rules read the JSON of
 * object parameters into their classes. Every other parameter is put as a String. paramKeys are
 * the extras the screen expects (a route whose url lacks one still opens, but the miss is
 * reported); extraParamKeys are extras it reads when they are there.
 */
public class RouteOptions {

    public Map<String, String> paramAliases = new HashMap<>();

    public String[] paramKeys;

    public String[] extraParamKeys;

    private final Set<String> intParams = new HashSet<>();
    private final Set<String> longParams = new HashSet<>();
    private final Set<String> doubleParams = new HashSet<>();
    private final Set<String> booleanParams = new HashSet<>();
    private final Set<String> idParams = new HashSet<>();
    private final List<RouteRule> rules = new ArrayList<>();

    public void setParamAliases(Map aliases) {
        this.paramAliases = aliases == null ? new HashMap<String, String>() : (Map<String, String>) aliases;
    }

    public void setIntParams(String[] names) {
        addAll(intParams, names);
    }

    public void setLongParams(String[] names) {
        addAll(longParams, names);
    }

    public void setDoubleParams(String[] names) {
        addAll(doubleParams, names);
    }

    public void setBooleanParams(String[] names) {
        addAll(booleanParams, names);
    }

    /** Ids are passed as the text of the url, even when they look like numbers. */
    public void setIdParams(String[] names) {
        addAll(idParams, names);
    }

    public void addRule(RouteRule rule) {
        if (rule != null) {
            rules.add(rule);
        }
    }

    public void setObjectParams(RouteParams params) {
        addRule(params == null ? null : params.toRule());
    }

    public void setObjectParams(ObjectParamConfig config) {
        addRule(config == null ? null : config.toRule());
    }

    public void setObjectParam(ObjectParamSpec spec) {
        addRule(spec == null ? null : spec.toRule());
    }

    /** The extras the screen expects, as paramKeys. */
    public void setExtraKeys(String[] keys) {
        this.paramKeys = keys;
    }

    /** The extras the screen reads when they are there, as extraParamKeys. */
    public void setOptionalKeys(String[] keys) {
        this.extraParamKeys = keys;
    }

    public List<RouteRule> getRules() {
        return rules;
    }

    /** The extra name for a query parameter. */
    public String mapKey(String name) {
        String mapped = paramAliases == null ? null : paramAliases.get(name);
        return mapped == null ? name : mapped;
    }

    /**
     * Puts one query parameter into the extras under its mapped name and with its type; a value
     * that does not parse as its type is put as a String.
     */
    public void putParam(Bundle extras, String name, String value) {
        String key = mapKey(name);
        if (value == null) {
            extras.putString(key, null);
            return;
        }
        try {
            if (idParams.contains(name) || idParams.contains(key)) {
                extras.putString(key, value);
            } else if (intParams.contains(name) || intParams.contains(key)) {
                extras.putInt(key, Integer.parseInt(value.trim()));
            } else if (longParams.contains(name) || longParams.contains(key)) {
                extras.putLong(key, Long.parseLong(value.trim()));
            } else if (doubleParams.contains(name) || doubleParams.contains(key)) {
                extras.putDouble(key, Double.parseDouble(value.trim()));
            } else if (booleanParams.contains(name) || booleanParams.contains(key)) {
                extras.putBoolean(key, "true".equalsIgnoreCase(value) || "1".equals(value));
            } else if (!putObject(extras, name, key, value)) {
                extras.putString(key, value);
            }
        } catch (RuntimeException e) {
            extras.putString(key, value);
        }
    }

    private boolean putObject(Bundle extras, String name, String key, String value) {
        for (RouteRule rule : rules) {
            Class<?> type = rule.typeOf(name);
            if (type == null) {
                type = rule.typeOf(key);
            }
            if (type == null) {
                continue;
            }
            Object object = new Gson().fromJson(value, type);
            if (object instanceof Parcelable) {
                extras.putParcelable(key, (Parcelable) object);
                return true;
            }
            if (object instanceof Serializable) {
                extras.putSerializable(key, (Serializable) object);
                return true;
            }
            return false;
        }
        return false;
    }

    /** Whether the extras hold every key of paramKeys. */
    public boolean hasRequired(Bundle extras) {
        if (paramKeys == null) {
            return true;
        }
        for (String key : paramKeys) {
            if (extras == null || !extras.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    private static void addAll(Set<String> set, String[] names) {
        if (names != null) {
            set.addAll(Arrays.asList(names));
        }
    }
}
