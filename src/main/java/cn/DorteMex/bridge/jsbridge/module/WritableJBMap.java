/*
 * Write side of a bridge map: typed puts by key, including nested maps, arrays and callbacks.
 * Create is the JBMapImpl-backed class to build one with.
 */
package cn.DorteMex.bridge.jsbridge.module;

public interface WritableJBMap extends JBMap {
    void putNull(String key);
    void putBoolean(String key, boolean value);
    void putDouble(String key, double value);
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putString(String key, String value);
    void putMap(String key, WritableJBMap value);
    void putArray(String key, WritableJBArray value);
    void putCallback(String key, JBCallback value);
    class Create extends JBMapImpl {
    }
}
