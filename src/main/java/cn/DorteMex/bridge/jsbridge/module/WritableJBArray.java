/*
 * Write side of a bridge array: typed appends, including nested maps, arrays and callbacks. Create
 * is the JBArrayImpl-backed class to build one with.
 */
package cn.DorteMex.bridge.jsbridge.module;

public interface WritableJBArray extends JBArray {
    void pushNull();
    void pushBoolean(boolean value);
    void pushDouble(double value);
    void pushInt(int value);
    void pushLong(long value);
    void pushString(String value);
    void pushMap(WritableJBMap map);
    void pushArray(WritableJBArray array);
    void pushCallback(JBCallback callback);
    class Create extends JBArrayImpl {}
}
