package cn.DorteMex.bridge.util;

import android.content.Context;

/**
 * Network state as the web bridge reports it to pages.
 */
public class NetworkUtil {

    /**
     * @return the current network type: "wifi", "2g" to "5g", "cell" on old systems, "none"
     * without network
     */
    public static String getNetInfo(Context context) {
        return cn.DorteMex.util.NetworkUtil.getNetworkType(context);
    }
}
