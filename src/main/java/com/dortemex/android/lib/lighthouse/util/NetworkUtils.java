/*
 * Reports whether the device has a usable connection and classifies it as "WIFI", a mobile
 * generation from "2G" to "5G", or the 未知 string. getNetworkType checks the network-state
 * permission through SystemUtils2, then asks isConnected, then isWifiConnected, and only then lets
 * getMobileNetworkType map the telephony network type. Each step picks between the capability API
 * on newer Android levels and the older NetworkInfo API, and any exception on the public paths
 * becomes false or 未知.
 */
package com.dortemex.android.lib.lighthouse.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    public NetworkUtils() {
    }

    /**
     * Without the network-state permission it reports no network instead of calling the
     * connectivity service.
     */
    @SuppressLint({"WrongConstant"})
    public static boolean hasNetwork(Context context) {
        if (!SystemUtils2.checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        } else {
            try {
                return isConnected((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * On API 23 and above the active network's capabilities decide through hasConnectedTransport;
     * below that the active NetworkInfo must report connected. A null manager, network or
     * capability set gives false.
     */
    private static boolean isConnected(ConnectivityManager connectivityManager) {
        boolean result = false;
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities cap = connectivityManager.getNetworkCapabilities(network);
                    if (cap != null) {
                        result = hasConnectedTransport(cap);
                    }
                }
            } else {
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                result = netInfo != null && netInfo.isConnected();
            }
        }

        return result;
    }

    @SuppressLint({"NewApi", "WrongConstant"})
    public static boolean hasConnectedTransport(NetworkCapabilities type) {
        return type != null && (type.hasTransport(1) || type.hasTransport(0) || type.hasTransport(3) || type.hasTransport(8) || type.hasTransport(2) || type.hasCapability(16));
    }

    /**
     * Needs a non-null manager; getNetworkType calls it only after its own null check. Below API
     * 23 a connection that is still being set up also counts.
     */
    private static boolean isWifiConnected(ConnectivityManager connectivityManager) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities cap = connectivityManager.getNetworkCapabilities(network);
                if (cap != null) {
                    result = cap.hasTransport(1);
                }
            }
        } else {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(1);
            result = wifi != null && wifi.isConnectedOrConnecting();
        }

        return result;
    }

    private static String getMobileNetworkType(Context context, TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {
        int type = 0;
        if (telephonyManager != null) {
            // Below API 30, or on 30+ when the app has neither READ_PHONE_STATE nor carrier
            // privileges, getNetworkType is used and its exception swallowed; otherwise
            // getDataNetworkType is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !SystemUtils2.checkPermission(context, "android.permission.READ_PHONE_STATE") && !telephonyManager.hasCarrierPrivileges()) {
                try {
                    type = telephonyManager.getNetworkType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                type = telephonyManager.getDataNetworkType();
            }
        }

        // A type of 0 gets a second lookup from the active NetworkInfo subtype, but only below API
        // 30; on 30+ it is reported as 未知 at once.
        if (type == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return "未知";
            }

            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    type = activeNetworkInfo.getSubtype();
                }
            }
        }

        // Groups raw type codes into generations, for example 13 gives "4G" and 20 gives "5G"; any
        // unlisted code, 0 included, falls to 未知.
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return "2G";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return "3G";
            case 13:
            case 18:
            case 19:
                return "4G";
            case 20:
                return "5G";
            default:
                return "未知";
        }
    }

    public static String getNetworkType(Context context) {
        try {
            if (!SystemUtils2.checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return "未知";
            } else {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // With a null ConnectivityManager the connectivity and Wi-Fi checks are skipped,
                // and the mobile lookup still runs with the null manager passed along.
                if (connectivityManager != null) {
                    if (!isConnected(connectivityManager)) {
                        return "未知";
                    }

                    if (isWifiConnected(connectivityManager)) {
                        return "WIFI";
                    }
                }

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return getMobileNetworkType(context, telephonyManager, connectivityManager);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }
}
