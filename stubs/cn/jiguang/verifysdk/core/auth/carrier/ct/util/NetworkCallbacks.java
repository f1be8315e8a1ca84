package cn.jiguang.verifysdk.core.auth.carrier.ct.util;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's NetworkCallbacks: no carrier sign-in here: every request answers "not available".
 */
public interface NetworkCallbacks {
    void onAvailable(Network network, String url, ConnectivityManager.NetworkCallback networkCallback);

    void onError(int code, String msg, ConnectivityManager.NetworkCallback networkCallback);
}
