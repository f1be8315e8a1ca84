/*
 * Declares a callback that receives a bind result code and message.
 */
package app.callback7;

public interface BindResultCallback {
    void onResult(int resultCode, String msg);
}
