/*
 * Shared China Mobile auth logic built on GenAuthnHelper. getInstance lazily builds one
 * process-wide instance through the Factory set by setFactory, attaches the helper and keeps the
 * application context. The credentials stored by setAppInfo or setPreAppInfo go to each helper
 * call. Every async result is mapped from the carrier resultCode to an SDK code and sent to
 * AuthCallback.onResult with the static carrierType. Mapping exceptions are caught and reported as
 * that operation's failure code.
 */
package cn.jiguang.verifysdk.auth.cm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.verifysdk.auth.AuthCallback;
import cn.jiguang.verifysdk.auth.AuthService;
import cn.jiguang.verifysdk.util.ModuleBridge;
import cn.jiguang.verifysdk.util.ScreenshotUtils;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.json.JSONObject;

public abstract class CmAuthImplBase extends AuthService {

    /**
     * Consulted by getInstance whenever no instance exists yet, so it must be registered before
     * the first call.
     */
    private static Factory factory;
    /**
     * Static application context assigned in getInstance; subclasses read it after initialisation.
     */
    public static Context appContext;

    public GenAuthnHelper authHelper;
    public String appId;
    public String appKey;

    /**
     * Volatile so that the lock-free first check in getInstance never sees a partly assigned
     * instance.
     */
    public static volatile AuthService instance;

    /**
     * Static and reassignable, and it is the carrier code on every callback from this class.
     */
    public static String carrierType = AuthService.MOBILE_TYPE_ALT;

    @Override
    public void getToken(final AuthCallback callback) {
        ModuleBridge.debug("CmAuthImplBase", "getToken appId: " + appId);

        // The helper answers asynchronously; the listener forwards only the JSON to
        // handleTokenResult.
        authHelper.mobileAuth(appId, appKey, new AuthResultListener() {
            @Override
            public void onResult(boolean isUiSdk, int cmcCode, JSONObject jsonObject) {
                handleMobileAuthResult(CmAuthImplBase.this, jsonObject, callback);
            }
        });
    }

    @Override
    public void login(final AuthCallback callback) {
        ModuleBridge.debug("CmAuthImplBase", "login appId: " + appId);
        authHelper.loginAuth(appId, appKey, new AuthResultListener() {
            @Override
            public void onResult(boolean isUiSdk, int cmcCode, JSONObject jsonObject) {
                handleLoginResult(jsonObject, callback);
            }
        });
    }

    /**
     * Maps a phone-info result to 7000 on success, 2017 for 103119 and 7001 otherwise. A null
     * result keeps code -1 and empty content and is reported as 7001.
     */
    public void handlePhoneInfo(boolean isUiSdk, JSONObject jsonObject, AuthCallback callback) {
        String content = "";
        try {
            int code = -1;
            String msg = "";
            int finalCode = 7001;
            String encryptPhone = "";
            ModuleBridge.verbose("CmAuthImplBase", "CM getPhoneInfo jsonObject: " + jsonObject);
            ModuleBridge.verbose("CmAuthImplBase", "CM getPhoneInfo isUiSdk: " + isUiSdk);
            boolean success = false;
            if (jsonObject != null) {
                code = jsonObject.optInt("resultCode", code);
                content = jsonObject.toString();
                // The UI-SDK path needs both 103000 and a true desc flag. It reads securityphone
                // too, but msg stays empty unless the failure branch below sets it.
                if (isUiSdk) {
                    // the UI SDK reports success as a boolean in "desc"
                    boolean descFlag = jsonObject.optBoolean("desc");
                    if (code == 103000 && descFlag) {
                        success = true;
                    }
                    encryptPhone = jsonObject.optString("securityphone");
                } else {
                    // Here desc is a text message, and success depends on the code alone.
                    msg = jsonObject.optString("desc");
                    encryptPhone = jsonObject.optString("securityphone");
                    if (code == 103000) {
                        success = true;
                    }
                }

                if (success) {
                    finalCode = 7000;
                } else {
                    // 103119 keeps the carrier message. Any other failure, such as a missing
                    // resultCode read as -1, gets a fixed message and stays 7001.
                    if (code == 103119) {
                        finalCode = 2017;
                    } else {
                        msg = "getPhoneInfo result failed";
                    }
                }
            } else {
                ModuleBridge.warn("CmAuthImplBase", "CM getPhoneInfo result error, result is null");
            }

            callback.onResult(carrierType, content, finalCode, "", code, msg, "", encryptPhone, "", null);
        } catch (Throwable e) {
            ModuleBridge.info("CmAuthImplBase", "CM getPhoneInfo result error." + e.getMessage(), e);
            String msg = e.getMessage();
            if (jsonObject != null) {
                content = jsonObject.toString();
            }
            callback.onResult(carrierType, content, 7001,
                    "", -1, msg, "", "", "", null);
        }
    }

    public static void setFactory(Factory f) {
        factory = f;
    }

    /**
     * Static entry used by the getToken listener; it delegates to the given instance's private
     * handler.
     */
    public static void handleMobileAuthResult(CmAuthImplBase impl, JSONObject jsonObject, AuthCallback callback) {
        impl.handleTokenResult(jsonObject, callback);
    }

    /**
     * Maps a token result to 2000 only when resultCode is 103000 and the token is non-empty,
     * otherwise to 2001. The operator follows the code: 103000 gives CM, 105012 CT, 105013 CU, and
     * any other code an empty string.
     */
    private void handleTokenResult(JSONObject jsonObject, AuthCallback callback) {
        try {
            ModuleBridge.verbose("CmAuthImplBase", "CM getToken jsonObject: " + jsonObject);
            int code = -1;
            String operator = "";
            String msg = "";
            String token = "";
            String content = jsonObject.toString();
            String requestId = "";
            String authType = "";
            boolean success = false;

            code = jsonObject.optInt("resultCode", code);
            token = jsonObject.optString("token");

            // For example, 105012 with any token reports operator CT but still finalCode 2001.
            switch (code) {
                case 103000:
                    operator = OPERATOR_MOBILE;
                    success = !TextUtils.isEmpty(token);
                    break;
                case 105012:
                    operator = OPERATOR_TELECOM;
                    break;
                case 105013:
                    operator = OPERATOR_UNICOM;
                    break;
                default:
            }

            msg = jsonObject.optString("resultDesc");
            requestId = jsonObject.optString("traceId");
            authType = jsonObject.optString("authType");
            // The helper's authType is forwarded in the extras under cm_authtype, as an empty
            // string when missing.
            Bundle extraInfo = new Bundle();
            extraInfo.putString("cm_authtype", authType);
            int finalCode = success ? 2000 : 2001;
            callback.onResult(carrierType, content, finalCode, operator, code, msg, token, "", requestId, extraInfo);
        } catch (Throwable e) {
            ModuleBridge.trace("CmAuthImplBase", "cmcc getToken e:" + e);
            String msg = e.getMessage();
            String content = jsonObject == null ? null : jsonObject.toString();
            callback.onResult(carrierType, content, 2001, "", -1, msg, "", "", "", null);
        }
    }

    /**
     * lazy init; the concrete class comes from the factory set by setFactory
     *
     * @return the shared instance, or null if the CM SDK could not be initialised
     */
    public static AuthService getInstance(Context context) {
        // Double-checked locking: the first check avoids the lock after initialisation, and the
        // second stops a waiting thread from creating a second instance.
        if (instance == null) {
            synchronized (CmAuthImplBase.class) {
                if (instance == null) {
                    try {
                        // If this or the factory throws, instance stays null, null is returned,
                        // and a later call retries.
                        GenAuthnHelper authHelper = GenAuthnHelper.getInstance(context);
                        // An unset factory throws here; the error is caught below and null is
                        // returned.
                        CmAuthImplBase authImpl = factory.create(context);
                        authImpl.authHelper = authHelper;
                        appContext = context.getApplicationContext();
                        // Assigned only after the helper and context are in place, so readers
                        // never get a half-initialised instance.
                        instance = authImpl;
                    } catch (NoClassDefFoundError e) {
                        ModuleBridge.wtf("CmAuthImplBase", "init Did not find cm sdk " + carrierType);
                    } catch (Throwable e) {
                        ModuleBridge.info("CmAuthImplBase", "init cm sdk failed:", e);
                    }
                }
            }
        }
        return instance;
    }

    @Override
    public Object handleAction(int action, Object params) {
        // SET_DEBUG unboxes params as a Boolean, so null throws. It and DEL_SCRIP then fall
        // through to return null.
        if (ACTION_SET_DEBUG == action) {
            com.cmic.gen.sdk.auth.c_2.setDebugMode((Boolean) params);
        } else if (ACTION_DEL_SCRIP == action) {
            authHelper.delScrip();
        } else if (ACTION_GET_NETWORK_TYPE == action) {
            // params must be a Context. The helper's network type for its application context is
            // returned unchanged.
            Context context = (Context) params;
            return authHelper.getNetworkType(context.getApplicationContext());
        }
        return super.handleAction(action, params);
    }

    @Override
    public void setAppInfo(String appId, String appKey, int appVersion, Bundle bundle) {
        // Keeps the credentials that every later helper call uses, just as setPreAppInfo does.
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Maps a login result: 103000 with a non-empty token gives 6000, 200020 gives 6002, 200040
     * gives 6003, 103119 gives 2017, 103902 gives 6006, and anything else gives 6001. requestId is
     * always sent empty.
     */
    public void handleLoginResult(JSONObject jsonObject, AuthCallback callback) {
        String content = "";
        try {
            ModuleBridge.verbose("CmAuthImplBase", "cm loginAuth=" + jsonObject);
            int code = -1;
            content = jsonObject.toString();
            code = jsonObject.optInt("resultCode", code);
            String operator = "";
            String msg = "";
            String token = jsonObject.optString("token");
            boolean success = false;
            String requestId = "";
            // 200020 and 200040 set operator CM despite failing; other codes leave it empty.
            switch (code) {
                case 103000:
                    operator = OPERATOR_MOBILE;
                    success = !TextUtils.isEmpty(token);
                    break;
                case 200020:
                case 200040:
                    operator = OPERATOR_MOBILE;
                    break;
            }
            msg = jsonObject.optString("resultDesc");
            // desc replaces resultDesc when ScreenshotUtils.isEmpty reports resultDesc empty.
            if (ScreenshotUtils.isEmpty(msg)) {
                msg = jsonObject.optString("desc");
            }
            String authType = jsonObject.optString("authType");
            Bundle extraInfo = new Bundle();
            extraInfo.putString("cm_authtype", authType);
            int finalCode;
            if (success) {
                finalCode = 6000;
            } else {
                if (code == 200020) {
                    finalCode = 6002;
                } else if (code == 200040) {
                    finalCode = 6003;
                } else if (code == 103119) {
                    finalCode = 2017;
                } else if (code == 103902) {
                    finalCode = 6006;
                } else {
                    finalCode = 6001;
                }

            }
            callback.onResult(carrierType, content, finalCode, operator, code, msg, token, "", requestId, extraInfo);
        } catch (Throwable e) {
            ModuleBridge.info("CmAuthImplBase", "cmcc loginAuth e:", e);
            if (jsonObject != null) {
                content = jsonObject.toString();
            }
            String msg = e.getMessage();
            callback.onResult(carrierType, content, 6001, "", -1, msg, "", "", "", null);
        }
    }

    @Override
    public boolean supportsPreGetPhone() {
        return true;
    }

    @Override
    public String getCarrierCode() {
        return carrierType;
    }

    @Override
    public void setPreAppInfo(String appId, String appKey, int appVersion, Bundle bundle) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Supplies the concrete subclass that getInstance creates, receiving the Context that
     * getInstance was given.
     */
    public interface Factory {
        CmAuthImplBase create(Context context);
    }
}
