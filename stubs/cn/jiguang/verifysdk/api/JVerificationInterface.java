package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's JVerificationInterface: no carrier sign-in here: every request answers "not available". isInitSuccess() and checkVerifyEnable() answer false; every listener gets a "not available" code.
 */
public class JVerificationInterface {
    /** Code given to every callback: the service is not available here. */
    private static final int CODE_NOT_AVAILABLE = 2016;
    private static final String NOT_AVAILABLE = "JVerification not available";

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void clearPreLoginCache() {
    }

    public static void enableNetworkMonitoringOptimizer(boolean enable) {
    }

    public static void enableHuaweiNetworkMonitoring(boolean enable) {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE, null);
        }
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE, null, null);
        }
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public static void setDebugMode(boolean debug) {
    }
}
