/*
 * Callback interface that hands three int values to its single onValues method.
 */
package app.callback2;

public interface IntTripleCallback {
    void onValues(int first, int second, int third);
}
