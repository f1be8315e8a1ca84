/*
 * Declares a listener that receives a single integer index value.
 */
package app.callback7;

public interface DisclaimerListener {
    void onIndex(int index);
}
