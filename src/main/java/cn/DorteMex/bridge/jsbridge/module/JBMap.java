/*
 * Read-only keyed view of a bridge object, with typed getters, key enumeration, nested JBArray and
 * JBMap values, and callbacks stored under keys.
 */
package cn.DorteMex.bridge.jsbridge.module;

import java.util.Set;

public interface JBMap extends JsObject {

    boolean isNull(String key);

    boolean hasKey(String key);

    int getInt(String key);

    String getString(String key);

    double getDouble(String key);

    long getLong(String key);

    boolean getBoolean(String key);

    Set<String> keySet();

    boolean isEmpty();

    Object get(String key);

    JBCallback getCallback(String key);

    JBArray getJBArray(String key);

    JBMap getJBMap(String key);

}
