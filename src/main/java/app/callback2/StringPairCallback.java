/*
 * Callback interface that hands two String values to its single onValues method.
 */
package app.callback2;

public interface StringPairCallback {
    void onValues(String first, String second);
}
