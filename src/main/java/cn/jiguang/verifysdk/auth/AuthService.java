/*
 * Abstract base for carrier authentication services, shared by every implementation here. It
 * defines the carrier and type codes that appear in callbacks, the action codes passed to
 * handleAction, and the token, login and phone pre-fetch operations that subclasses must supply.
 * It also provides no-op defaults for init, handleAction and supportsPreGetPhone.
 */
package cn.jiguang.verifysdk.auth;

import android.os.Bundle;

public abstract class AuthService {

    public static String OPERATOR_UNICOM = "CU";

    public static String OPERATOR_TELECOM = "CT";

    public static String OPERATOR_MOBILE = "CM";

    public static String OPERATOR_MOBILE_HK = "CMHK";

    public static String UNICOM_TYPE2 = "CU2";

    /**
     * Holds the same value as OPERATOR_UNICOM, so an equals comparison cannot tell the two apart;
     * MOBILE_TYPE_ALT and OPERATOR_MOBILE are likewise equal.
     */
    public static String UNICOM_TYPE_ALT = "CU";

    public static String TELECOM_TYPE2 = "CT2";

    public static String TELECOM_TYPE3 = "CT3";

    public static String MOBILE_TYPE_ALT = "CM";

    public static String MOBILE_TYPE2 = "CM2";

    public static String MOBILE_TYPE3 = "CM3";

    public static String UNICOM_TYPE3 = "CU3";

    public static String TELECOM_TYPE4 = "CT4";

    public static boolean SUPPORT_ALL = true;

    /**
     * These codes are the action argument of handleAction, and each subclass decides which of them
     * it acts on.
     */
    public static int ACTION_SET_DEBUG = 1;

    public static int ACTION_DEL_SCRIP = 2;

    public static int ACTION_GET_NETWORK_TYPE = 3;

    public static int ACTION_QUIT_AUTH = 4;

    public static int ACTION_HAS_LOGIN_ACTIVITY = 5;

    public static int ACTION_IS_LOGIN_ACTIVITY = 6;

    public void init() {
    }

    /**
     * The default handles no action and returns null, which is also what subclasses return for
     * actions they do not cover.
     */
    public Object handleAction(int action, Object parmas) {
        return null;
    }

    public abstract void getToken(AuthCallback cb);

    public abstract void login(AuthCallback cb);

    public abstract void setAppInfo(String appId, String appKey, int appVersion, Bundle bundle);

    /**
     * Callers should check this before using preGetPhoneInfo.
     */
    public boolean supportsPreGetPhone() {
        return false;
    }

    public abstract String getCarrierCode();

    public abstract void preGetPhoneInfo(AuthCallback cb);

    public abstract void setPreAppInfo(String appId, String appKey, int appVersion, Bundle bundle);
}
