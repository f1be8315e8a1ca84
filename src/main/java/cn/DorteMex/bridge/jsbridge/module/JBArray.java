/*
 * Read-only indexed view of a bridge array, with typed getters, nested arrays and maps, callbacks
 * and a per-index type code from getType.
 */
package cn.DorteMex.bridge.jsbridge.module;

public interface JBArray extends JsObject {

    int size();

    boolean isNull(int index);

    int getInt(int index);

    String getString(int index);

    double getDouble(int index);

    long getLong(int index);

    JBArray getArray(int index);

    boolean getBoolean(int index);

    boolean isEmpty();

    Object get(int index);

    JBMap getMap(int index);

    JBCallback getCallback(int index);

    int getType(int index);
}
