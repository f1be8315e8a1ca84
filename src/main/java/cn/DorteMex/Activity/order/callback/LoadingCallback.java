/*
 * Single-method callback that switches a loading state on or off.
 */
package cn.DorteMex.Activity.order.callback;

public interface LoadingCallback {

    void setLoadingState(boolean isLoading);
}
