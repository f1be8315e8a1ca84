/*
 * Reads the active network through ConnectivityManager to label it as "wifi", a cellular
 * generation or "none", and to tell whether it offers internet. Below API 23 both checks use
 * NetworkInfo, which only separates Wi-Fi from "cell". From API 23 they inspect the active
 * network's capabilities, and cellular networks are refined through TelephonyManager.
 */
package app.netmonitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

public final class NetworkUtils {

    /**
     * A missing manager, network or capabilities yields "none", as does any transport other than
     * Wi-Fi or cellular.
     */
    @NonNull
    public static String currentNetworkType(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "none";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Pre-M cellular is labelled "cell" with no generation; normalizeNetworkType maps it
            // to "4g" when reporting.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cell";
        }
        android.net.Network network = cm.getActiveNetwork();
        if (network == null) {
            return "none";
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        if (caps == null) {
            return "none";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return cellularGeneration(appContext);
        }
        return "none";
    }

    /**
     * Below API 24, when the telephony lookup throws, or when the type is not listed, the answer
     * defaults to "4g".
     */
    @NonNull
    public static String cellularGeneration(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "4g";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "4g";
            }
            int type = tm.getDataNetworkType();
            // NR is only compared on API 29 and up; on older releases its code falls to the
            // default "4g".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && type == TelephonyManager.NETWORK_TYPE_NR) {
                return "5g";
            }
            switch (type) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3g";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                // Unlisted codes, including NETWORK_TYPE_UNKNOWN, are reported as "4g".
                default:
                    return "4g";
            }
        } catch (Exception ignored) {
            return "4g";
        }
    }

    /**
     * From API 23 this needs only the INTERNET capability, not a validated connection, so a
     * network declaring internet counts as available even if it cannot reach it.
     */
    public static boolean isNetworkAvailable(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        android.net.Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
