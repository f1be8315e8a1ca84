/*
 * Declares one callback with no arguments for when network connectivity changes.
 */
package cn.DorteMex.authoriztion.listener;

/**
 * 网络连接变化回调接口；
 */
public interface ConnectivityListener {
    void onConnectivityChanged();
}
