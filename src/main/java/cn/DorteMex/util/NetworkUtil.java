package cn.DorteMex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.DorteMex.android.R;

/**
 * 网络状态：是否联网，以及无网络时的统一提示（“网络不给力，请稍后重试”）。
 */
public class NetworkUtil {

    /** 当前显示的无网络对话框（showNoNetwork），未显示过时为 null */
    public static AlertDialog netDialog;

    private NetworkUtil() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * 当前网络类型："wifi"、"mobile"，无网络时为 "none"。
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        if (!isNetworkAvailable(context)) {
            return "none";
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getNetworkTypeName(Context context) {
        return getNetworkType(context);
    }

    public static String e(Context context) {
        return getNetworkType(context);
    }

    public static boolean isWifi(Context context) {
        return "wifi".equals(getNetworkType(context));
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    /**
     * 系统定位服务（GPS 或网络定位）是否打开。
     */
    public static boolean isLocationServiceEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isDialogShowing() {
        return netDialog != null && netDialog.isShowing();
    }

    /**
     * 以对话框提示无网络；已在显示时不重复弹出。
     */
    public static void showNoNetwork(Activity activity) {
        if (activity == null || activity.isFinishing() || isDialogShowing()) {
            return;
        }
        netDialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.error_net_status_is_bad)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        netDialog.show();
    }

    /**
     * 弹出网络异常提示。
     */
    public static void showNetworkErrorTip(Context context) {
        if (context == null) {
            return;
        }
        NotifyMsgHelper.showBlackToast(context, context.getString(R.string.error_net_status_is_bad));
    }

    public static void showNetworkError(Context context) {
        showNetworkErrorTip(context);
    }

    public static void showNetworkUnavailable(Context context) {
        showNetworkErrorTip(context);
    }

    public static void showNetworkUnavailableTip(Context context) {
        showNetworkErrorTip(context);
    }

    public static void showNoNetworkTip(Context context) {
        showNetworkErrorTip(context);
    }

    public static void handleNetworkError(Context context) {
        showNetworkErrorTip(context);
    }

    public static void notifyNoNetwork(Context context) {
        showNetworkErrorTip(context);
    }
}
