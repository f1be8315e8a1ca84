/*
 * Callback interface that receives one String result.
 */
package app.text.callback;

public interface StringCallback {

    void onResult(String value);

}
