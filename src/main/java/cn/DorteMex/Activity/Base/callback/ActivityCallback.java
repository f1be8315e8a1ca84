/*
 * Callback that reports whether an activity's data loaded or failed.
 */
package cn.DorteMex.Activity.Base.callback;

public interface ActivityCallback {
    void onDataReady();
    void onDataError();

}
