package cn.dortemex.router.api;

import java.util.HashMap;
import java.util.Map;

/**
 * An object parameter of a route: the query parameters named in paramKeys carry JSON that is read
 * into the class that paramTypes gives for the same key, and the screen gets the object instead
 * of the text. type is the kind code the registrars pass (8 in every table of the app); it is
 * kept with the rule as given.
 */
public class RouteRule {

    public int type;

    public Map<String, Class<?>> paramTypes = new HashMap<>();

    public String[] paramKeys;

    /** The class that the parameter of this name is read into, or null when the rule has none. */
    public Class<?> typeOf(String name) {
        if (paramTypes == null || paramKeys == null || name == null) {
            return null;
        }
        for (String key : paramKeys) {
            if (name.equals(key)) {
                return paramTypes.get(key);
            }
        }
        return null;
    }
}
