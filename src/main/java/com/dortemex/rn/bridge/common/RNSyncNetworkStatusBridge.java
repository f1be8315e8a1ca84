/*
 * Synchronous bridge, named "GetNetworkState", that answers JavaScript with a JSON string holding
 * the current connection kind. syncCall builds {"NetworkState": n} from getNetInfo, which asks
 * ConnectivityManager for the active network and then checks Wi-Fi before mobile.
 */
package com.dortemex.rn.bridge.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js同步调用 获取当前网络状态
 */
public class RNSyncNetworkStatusBridge implements NativeSyncBridgeInterface {

    public static final String SYNC_NETWORK_STATUS_BRIDGE = "GetNetworkState";

    private static final String RESULT_KEY = "NetworkState";
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_WAN = 2;
    private static final int NETWORK_UN_KNOW = -1;

    /**
     * NetWork
     *
     * @return 0：无网  -1：未知 1:wifi  2:移动网络
     */
    private static int getNetInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // The per-type checks run only when an active network exists and is available;
            // otherwise the result is 0, the same as when no ConnectivityManager is returned.
            if (networkInfo != null && networkInfo.isAvailable()) {
                // Wi-Fi wins when both are up: a Wi-Fi state of CONNECTING already returns 1, even
                // if mobile is CONNECTED.
                NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetworkInfo != null) {
                    NetworkInfo.State state = wifiNetworkInfo.getState();
                    if (state != null) {
                        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                            return NETWORK_WIFI;
                        }
                    }
                }

                NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mobileNetworkInfo != null) {
                    NetworkInfo.State state = mobileNetworkInfo.getState();
                    if (state != null) {
                        if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                            return NETWORK_WAN;
                        }
                    }
                }
                // Reached when the active network is usable but neither Wi-Fi nor mobile is
                // connected or connecting, for example on another transport type, giving -1.
                return NETWORK_UN_KNOW;
            } else {
                return NETWORK_NONE;
            }
        } else {
            return NETWORK_NONE;
        }
    }

    @Override
    public String syncCall(Activity activity, ReadableMap jsonData) {
        JSONObject jsonObject = new JSONObject();
        // Without an activity there is no Context to query, so the answer is -1, serialized as
        // {"NetworkState":-1}.
        if(activity == null) {
            try {
                jsonObject.put(RESULT_KEY, NETWORK_UN_KNOW);
            } catch (JSONException e) {
                // A failed put is only printed, and the returned string then lacks the
                // NetworkState key.
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put(RESULT_KEY, RNSyncNetworkStatusBridge.getNetInfo(activity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    @Override
    public String getBridgeName() {
        return SYNC_NETWORK_STATUS_BRIDGE;
    }
}
