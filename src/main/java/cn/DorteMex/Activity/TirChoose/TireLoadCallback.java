/*
 * Reports a tire load's success flag and title, plus a separate completion signal.
 */
package cn.DorteMex.Activity.TirChoose;

public interface TireLoadCallback {
    void onLoadResult(boolean isSuccess, String title);

    void onLoadFinished();
}
