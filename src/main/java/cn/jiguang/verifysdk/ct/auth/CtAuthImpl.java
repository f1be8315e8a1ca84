/*
 * Adapts the carrier SDK and CtAuthClient to AuthService. getToken runs CtAuthClient's pre-auth
 * and maps its result to SDK codes. preGetPhoneInfo runs the SDK pre-login and caches the access
 * code, operator type and gwAuth, which login then hands to the caller once and clears. Success
 * maps to 2000 or 7000, a code in retryCodes to 2017, and 30901 to 6006; anything else maps to
 * 2001 or 7001. The id pair from setPreAppInfo feeds getToken, while the pair from setAppInfo
 * feeds preGetPhoneInfo.
 */
package cn.jiguang.verifysdk.ct.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.TraceLogger;
import cn.jiguang.verifysdk.common.Logger;
import cn.jiguang.verifysdk.auth.AuthService;
import cn.jiguang.verifysdk.core.auth.carrier.ct.util.AuthCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CtAuthImpl extends AuthService {

    /**
     * Stays null when the carrier SDK could not be set up, in which case getInstance returns null.
     */
    private static AuthService instance;
    public static final String channel = TELECOM_TYPE2;
    /**
     * Application context taken in getInstance and shared by every call that reaches the SDK or
     * CtAuthClient.
     */
    public static Context appContext;
    // result codes reported as 2017
    public static final List<Integer> retryCodes = new ArrayList<Integer>() {
        {
            add(-6);
            add(-20005);
            add(-20006);
        }
    };
    private String appId;
    private String appSecret;
    private String preAppSecret;
    private String preAppId;
    /**
     * accessCode, operatorType and gwAuth are written by the pre-login listener and are read and
     * cleared by login.
     */
    private String accessCode;
    private String operatorType;
    private String gwAuth;

    private CtAuth ctAuth;
    /**
     * Set once by getInstance to the CtAuthClient singleton.
     */
    public CtAuthClient authClient;

    public int appType;
    public int preAppType;
    @Override
    public String getCarrierCode() {
        return channel;
    }

    @Override
    public void getToken(final cn.jiguang.verifysdk.auth.AuthCallback callback) {
        Logger.debug("Ct2AuthImpl", "getToken appId: " + appId);
        // Re-initialises the client each time with the id and secret from setPreAppInfo.
        authClient.init(appContext, appId, appSecret);
        authClient.preAuth(new AuthCallback() {
            @Override
            public void onFail(int i, String s) {
                Logger.debug("Ct2AuthImpl", "onFail code:" +i+",msg:"+s);
                // Every client failure maps to 2001, passing the client's code and message through
                // with an empty operator.
                callback.onResult(channel, "", 2001, "", i, s, "", "", "", null);
            }

            @Override
            public void onSuccess(int i, String s, String s1, String s2) {
                Logger.debug("Ct2AuthImpl", "ct getToken code="+i
                +" token="+s
                +" message="+s1
                +" operator="+s2);
                // Success needs code 0, operator equal to OPERATOR_TELECOM, and a non-empty token.
                // For example, code 0 with a different operator is not in retryCodes and is not
                // 30901, so it maps to 2001.
                boolean isSuccess = i == 0 && OPERATOR_TELECOM.equals(s2) && !TextUtils.isEmpty(s);
                int jverfiyCode = isSuccess ? 2000
                        : (retryCodes.contains(i) ? 2017 :
                        (i == 30901 ? 6006 : 2001));
                // OPERATOR_TELECOM is reported whatever operator string the client returned.
                callback.onResult(channel, "", jverfiyCode, OPERATOR_TELECOM, i, s1, s, "", "", null);
            }
        });
    }

    @Override
    public void preGetPhoneInfo(final cn.jiguang.verifysdk.auth.AuthCallback callback) {
        Logger.debug("Ct2AuthImpl", "preGetPhoneInfo appId: " + preAppId);
        // Re-initialises the SDK on every call, with the pair from setAppInfo and a logger that
        // forwards to Logger.
        ctAuth.init(appContext, preAppId, preAppSecret, new TraceLogger() {
            @Override
            public void warn(String tag, String msg, Throwable e) {
                Logger.warn(tag, msg+" throwable = " + e.getMessage());
            }

            @Override
            public void debug(String tag, String msg) {
                Logger.debug(tag, msg);
            }

            @Override
            public void info(String tag, String msg) {
                Logger.info(tag, msg);
            }
        });
        CtSetting setting = new CtSetting(10000, 10000, 20000);
        ResultListener listener = new ResultListener() {
            @Override
            public void onResult(String s) {
                try {
                    Logger.debug("Ct2AuthImpl", "onResult:" + s);
                    JSONObject jo = new JSONObject(s);
                    int result = jo.optInt("result");
                    String msg = jo.optString("msg");
                    JSONObject data = jo.optJSONObject("data");
                    String number = null;
                    String accessCode = null;
                    String operatorTypeTmp = null;
                    // The cached fields change only when a data object is present. The extra below
                    // reads the gwAuth field, so without data it carries whatever an earlier
                    // pre-login or login left there.
                    if (data != null) {
                        accessCode = data.optString("accessCode");
                        CtAuthImpl.this.accessCode = accessCode;
                        number = data.optString("number");
                        operatorTypeTmp = data.optString("operatorType");
                        CtAuthImpl.this.operatorType = operatorTypeTmp;
                        String gwAuthTmp = data.optString("gwAuth");
                        CtAuthImpl.this.gwAuth = gwAuthTmp;
                        int expiredTime = data.optInt("expiredTime");
                        Logger.info("Ct2AuthImpl", "[parseLoginAccessCodeFromCt] ct prelogin expire time = " + expiredTime);
                    }
                    // Examples: result -20005 maps to 2017, result 30901 maps to 6006, and result
                    // 0 with an empty access code maps to 7001.
                    boolean isSuccess = result == 0 && OPERATOR_TELECOM.equals(operatorTypeTmp) && !TextUtils.isEmpty(accessCode);
                    int jccode = isSuccess ? 7000 :
                            (retryCodes.contains(result) ?
                                    2017 : result == 30901
                                    ? 6006 : 7001);

                    Bundle extra = new Bundle();
                    extra.putString("ct2_gwAuth", CtAuthImpl.this.gwAuth);
                    callback.onResult(channel, s, jccode, OPERATOR_TELECOM, result, msg, accessCode, number, null, extra);

                } catch (Throwable e) {
                    Logger.warn("Ct2AuthImpl", "ct prelogin e: " + e);
                    callback.onResult(channel, s, 7001,
                            "", -1, e.getMessage(), "", "", "", null);
                }


            }
        };
        ctAuth.requestPreLogin(setting, listener);
    }

    /**
     * Hands over the access code cached by the last pre-login and clears the cache.
     */
    @Override
    public void login(final cn.jiguang.verifysdk.auth.AuthCallback callback) {
        // The values are copied and the cache is cleared first, so a second login without a new
        // pre-login reports 6006.
        final String accessCodeTmp = accessCode;
        final String gwAuthTmp = gwAuth;
        accessCode = null;
        gwAuth = null;
        operatorType = null;
        Logger.debug("Ct2AuthImpl", "login appId: " + appId);
        Bundle extra = null;
        int code;
        // Both the access code and gwAuth must be non-empty. On 6006 the extra stays null.
        if (TextUtils.isEmpty(accessCodeTmp) || TextUtils.isEmpty(gwAuthTmp)) {
            Logger.warn("Ct2AuthImpl", "ct login e . prelogin result invalid . ");
            code = 6006;
        } else {
            code = 6000;
            extra = new Bundle();
            extra.putString("ct2_gwAuth", gwAuthTmp);
        }
        // The carrier code passed is always 0. The access code may be null or empty when the
        // result is 6006.
        callback.onResult(channel, "", code, OPERATOR_TELECOM, 0, "", accessCodeTmp, "", "", extra);

    }

    /**
     * Builds the instance once, under the class lock. A NoClassDefFoundError, meaning the carrier
     * SDK is absent, or any other error leaves instance null, so later calls try again.
     */
    public static AuthService getInstance(Context context) {
        if (instance == null) {
            synchronized (CtAuthImpl.class) {
                if (instance == null) {
                    try {
                        CtAuth ctAuth = CtAuth.getInstance();
                        CtAuthClient authClient = CtAuthClient.getInstance();
                        CtAuthImpl ctImpl = new CtAuthImpl();
                        ctImpl.authClient = authClient;
                        ctImpl.ctAuth = ctAuth;
                        appContext = context.getApplicationContext();
                        instance = ctImpl;
                    } catch (NoClassDefFoundError e) {
                        Logger.debug("Ct2AuthImpl", "init Did not find ct sdk " + channel);
                    } catch (Throwable throwable) {
                        Logger.error("Ct2AuthImpl", "init ct sdk failed:", throwable);
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public void setAppInfo(String appId, String appSecret, int authType, Bundle extra) {
        this.preAppId = appId;
        this.preAppSecret = appSecret;
        this.preAppType = authType;
    }

    @Override
    public void setPreAppInfo(String appId, String appSecret, int authType, Bundle extra) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.appType = authType;
    }


}
