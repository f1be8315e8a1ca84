package com.dortemex.android.lib.dt.core.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network facts reported with each payload.
 */
public class NetworkUtils {

    /**
     * The network type name (e.g. WIFI, 4G), as the lighthouse helper reads it; "" without a
     * context.
     */
    public static String networkType(Context context) {
        if (context == null) {
            return "";
        }
        return com.dortemex.android.lib.lighthouse.util.NetworkUtils.getNetworkType(context);
    }

    /**
     * The first non-loopback IPv4 address of the device, or "".
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
