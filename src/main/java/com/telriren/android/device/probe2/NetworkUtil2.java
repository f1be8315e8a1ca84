package com.telriren.android.device.probe2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtil2 {

    /**
     * Returns 0 for no or unknown network, 1 for wifi, 2 for cellular, 3 for ethernet and 4 for vpn.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return 0;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(decodeString("",122));
        if (connectivityManager == null) {
            return 0;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return 0;  // no networks
                } else {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(
                            network);

                    if (capabilities == null) {
                        return 0;
                    }

                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return 2;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return 1;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return 3;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return 4;
                    }

                    capabilities.getTransportInfo();
                }
            } else {
                // deprecated method for device below Build.VERSION_CODES.Q
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        return 1;
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        return 2;
                    } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        return 3;
                    } else if (info.getType() == ConnectivityManager.TYPE_VPN) {
                        return 4;
                    }
                }
            }
        } catch (Throwable throwable) {
            // do nothing
        }

        return 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    private static String decodeString(String encoded, int key) {
        String key4d = "";
        try {
            int len = encoded.length() / 2;
            char[] achar = encoded.toCharArray();
            byte[] bt = new byte[len];
            int i = 0;
            while(i < len) {
                int p = i * 2;
                int kn = 0xF0 & key4d.indexOf(achar[p])<<4 | key4d.indexOf(achar[p + 1]);
                bt[i] = (byte)kn;
                ++i;
            }
            byte xorKey = (byte) ((~0x3a ^ 0x2) ^ (~key ^ 0x40));
            byte curBt = (byte) ((~bt[0] ^ 0x74) ^ (~0x7a ^ 0x7e));
            bt[0] = curBt;
            for (int j = 1; j < len; ++j) {
                curBt = (byte) ((bt[j] ^ curBt) ^ xorKey);
                bt[j] = curBt;
            }
            return new String(bt, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
