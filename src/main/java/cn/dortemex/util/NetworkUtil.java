package cn.dortemex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import app.netmonitor.NetworkUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;

/**
 * Network state checks, the network-error toast and the one no-network tip dialog of the app. The
 * tip belongs to the Activity that showed it and is released when that Activity goes. dialog
 * (and networkDialog, networkAlertDialog, the names older screens read) holds the tip from its
 * showing until its release, so screens can wait for its dismissal.
 */
public final class NetworkUtil {

    public static Dialog dialog;
    public static Dialog networkDialog;
    public static Dialog networkAlertDialog;
    private static Activity networkTipOwner;

    private NetworkUtil() {
    }

    /** Whether there is a connected network with internet access. */
    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable(TuHuApplication.getInstance());
    }

    /** Whether the app has no usable network now. */
    public static boolean isNoNetwork() {
        return !isNetworkAvailable(TuHuApplication.getInstance());
    }

    /** "wifi", "2g" to "5g", "cell" on old systems, or "none". */
    public static String getNetworkType(Context context) {
        return context == null ? "none" : NetworkUtils.currentNetworkType(context);
    }

    public static boolean isWifi(Context context) {
        return "wifi".equals(getNetworkType(context));
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /** The active network's type and subtype names, "none" without one. */
    public static String getNetInfo(Context context) {
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return "none";
        }
        return info.getTypeName() + "/" + info.getSubtypeName();
    }

    public static String getSystemVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static void showNetworkErrorToast(Context context) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), R.string.error_net_status_is_bad, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showNetworkError(Context context) {
        showNetworkErrorToast(context);
    }

    public static void notifyNetworkUnavailable(Context context) {
        showNetworkErrorToast(context);
    }

    public static void notifyNoNetwork(Context context) {
        showNetworkErrorToast(context);
    }

    /** Shows the no-network tip over the Activity, unless it shows already. */
    public static void showNoNetworkTip(Activity activity) {
        if (activity == null || activity.isFinishing() || isNetworkDialogShowing()) {
            return;
        }
        release();
        Dialog tip = new AlertDialog.Builder(activity)
                .setMessage(R.string.error_net_status_is_bad)
                .setPositiveButton(android.R.string.ok, (shown, which) -> shown.dismiss())
                .create();
        setTip(tip, activity);
        tip.show();
    }

    public static void showNetworkTip(Activity activity) {
        showNoNetworkTip(activity);
    }

    public static void showNoNetwork(Activity activity) {
        showNoNetworkTip(activity);
    }

    private static void setTip(Dialog tip, Activity owner) {
        dialog = tip;
        networkDialog = tip;
        networkAlertDialog = tip;
        networkTipOwner = owner;
    }

    public static boolean isNetworkDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismissNoNetworkTip() {
        if (isNetworkDialogShowing()) {
            dialog.dismiss();
        }
    }

    /** Whether the tip belongs to this Activity, which must then release it. */
    public static boolean shouldRelease(Activity activity) {
        return activity != null && activity == networkTipOwner;
    }

    public static void release() {
        dismissNoNetworkTip();
        setTip(null, null);
    }
}
