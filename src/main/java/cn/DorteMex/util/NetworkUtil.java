package cn.DorteMex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import app.netmonitor.NetworkUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.TuHuApplication;

/**
 * 网络状态：是否联网、网络类型，以及无网络时的统一提示（“网络不给力，请稍后重试”）。
 * <p>
 * 无网络提示对话框全应用只有一个，属于弹出它的 Activity，该 Activity 离开时释放。netDialog、dialog、
 * networkDialog、networkAlertDialog 是各页面读取它的名字，从弹出到释放都指向同一个对话框，页面可据此等它关闭。
 */
public class NetworkUtil {

    public static AlertDialog netDialog;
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

    /**
     * 当前网络类型："wifi"，"2g" 到 "5g"，旧系统上为 "cell"，无网络时为 "none"。
     */
    public static String getNetworkType(Context context) {
        return context == null ? "none" : NetworkUtils.currentNetworkType(context);
    }

    public static String getNetworkTypeName(Context context) {
        return getNetworkType(context);
    }

    public static String getNetworkStatus(Context context) {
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

    public static String getSystemVersion(Context context) {
        return Build.VERSION.RELEASE;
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

    /**
     * 弹出网络异常提示（toast）。
     */
    public static void showNetworkErrorTip(Context context) {
        showNetworkErrorToast(context);
    }

    public static void showNetworkUnavailable(Context context) {
        showNetworkErrorTip(context);
    }

    public static void showNetworkUnavailableTip(Context context) {
        showNetworkErrorTip(context);
    }

    public static void handleNetworkError(Context context) {
        showNetworkErrorTip(context);
    }

    /** 不依附页面时（如只有 Application）用 toast 提示。 */
    public static void showNoNetworkTip(Context context) {
        showNetworkErrorTip(context);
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
        AlertDialog tip = new AlertDialog.Builder(activity)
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

    private static void setTip(AlertDialog tip, Activity owner) {
        netDialog = tip;
        dialog = tip;
        networkDialog = tip;
        networkAlertDialog = tip;
        networkTipOwner = owner;
    }

    public static boolean isNetworkDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isDialogShowing() {
        return isNetworkDialogShowing();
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
