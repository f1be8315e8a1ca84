/*
 * Callback interface that receives a single boolean whenever a flag changes.
 */
package app.flag.callback;

public interface BooleanCallback {

    void onChanged(boolean flag);

}
