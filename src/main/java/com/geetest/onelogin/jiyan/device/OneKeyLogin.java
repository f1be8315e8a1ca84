/*
 * Runs the two-step flow behind getMobileNumber and getAccessToken. preGetMobile either reuses a
 * cached token from SpStore or asks OperatorAuthClient for a number fetch, and getAccessToken then
 * continues through login to the token request. Both steps fill the AuthRequest through
 * fillAuthParams and end in asynchronous result callbacks that call the AuthCallback. The cached
 * token and its time live in SpStore; login clears them, and so does an expired lookup.
 */
package com.geetest.onelogin.jiyan.device;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 一键取号和登录的实现类，可以从这里看到一键登录的详细流程
 *
 */
public final class OneKeyLogin extends BaseSdkConfig {


    /**
     * Request timeout in milliseconds, written into each AuthRequest as text, for example "4000".
     */
    private static long timeoutMillis = 4000;

    /**
     * ConfigRequestCallback sets this on a 103000 config response and CertVerifyTask reads it. It
     * is volatile because both run on pool threads.
     */
    static volatile boolean loginVerified;

    public OneKeyLogin(final HashMap<String, Object> configMap) {
        super(configMap);

        Logger.debug();
        // A non-empty cached operator takes priority; otherwise the SIM helper's default carrier
        // is used.
        String operator = SpStore.getCachedOperator();
        SdkConfig.operator = TextUtils.isEmpty(operator) ? SimInfoHelper.getDefaultCarrier() : operator;
    }

    /**
     * request is null on the cache path, where token is the cached access code. From
     * PreGetMobileResultCallback, request already carries the number-fetch results and token is
     * null.
     */
    final void login(final Context context, AuthRequest request, final String token, final AuthCallback<LoginResult> callback) {
        if (request == null) {
            request = new AuthRequest();
            request.type = "login";
            request.remark = "";
            request.createTime = System.currentTimeMillis();
            request.accessCode = token;
            request.appId = appId;
            request.appKey = appKey;
            request.isLogin = true;
        }

        // fillAuthParams overwrites action and authType on an existing request, so a reused
        // number-fetch request becomes a loginAuth request with authType 1.
        if (fillAuthParams(request, appId, appKey, "loginAuth", 1))
            OperatorAuthClient.getInstance().requestAuthToken(context, request, new LoginAuthResultCallback(this, context, callback));
        else callback.onResult(new OneLoginException(ErrorCode.C_ILLEGAL_PARAMS));

        // The cache is cleared whether or not the request was sent, so a cached token serves at
        // most one login. A token that the number fetch of getAccessToken has just stored is
        // cleared here as well.
        clearCachedToken();
    }



    private static void clearCachedToken() {
        SpStore.setToken(null);
        SpStore.setTokenTime(0);
    }

    /**
     * Returns false only when SdkConfig.appSign is empty, and in that case sets errorCode to "0".
     * An empty groupId only sets missingGroup and still returns true.
     */
    private static boolean fillAuthParams(AuthRequest params, String appId, String appKey, String action, int authType) {
        params.deviceInfo = SimInfoHelper.getDeviceInfo();

        long timestamp = System.currentTimeMillis();
        params.timestampText = TimeFormatter.format(timestamp);
        params.timestamp = timestamp;

        params.action = action;
        params.appKey = appKey;
        params.appId = appId;
        params.timeoutText = String.valueOf(timeoutMillis);
        params.authType = authType;
        params.certVerifyDisabled = "1".equals(ConfigStore.getString("CLOSE_CERT_VERIFY", "1"));
        params.certVerifyDisabled = false;
        boolean hasPhoneState;
        try {
            // Any error thrown by the permission check is treated as the permission being absent.
            hasPhoneState = LoggerFactory.getPermissionChecker(AppContext.getContext()).hasPermission("android.permission.READ_PHONE_STATE");
        } catch (Throwable x) {
            Logger.debug();
            hasPhoneState = false;
        }
        Logger.debug();
        params.hasPhonePermission = hasPhoneState;

        params.clientType = SdkConfig.clientType;
        params.clientVersion = SdkConfig.clientVersion;
        params.clientCode = SdkConfig.clientCode;
        String groupId = SdkConfig.groupId;
        String pkgName = SdkConfig.pkgName;
        String signature = SdkConfig.signature;
        String clientKey = SdkConfig.appSign;

        params.pkgName = pkgName;
        params.signature = signature;
        params.clientKey = clientKey;

        Logger.debug();

        Logger.debug();
        if (TextUtils.isEmpty(groupId)) {
            Logger.debug();
            params.missingGroup = true;
        }

        params.groupId = groupId;

        Logger.debug();
        if (TextUtils.isEmpty(clientKey)) {
            params.errorCode = "0";
            return false;
        }

        return true;
    }

    private void preGetMobile(final AuthCallback callback, final Class resultType) {
        try {
            final String previousToken = SpStore.getToken();
            Logger.debug();
            // With a tokenTime of 1,000,000, a now of 4,599,999 gives 3,599,999 and the token is
            // reused, while 4,600,000 expires it. The cleared time of 0 is expired for any current
            // clock.
            final long tokenTime = SpStore.getTokenTime();
            // a cached token is reused for one hour
            boolean tokenExpired = System.currentTimeMillis() - tokenTime >= 3600000L;

            if (!TextUtils.isEmpty(previousToken) && !tokenExpired) {
                Logger.debug();
                JsonBuilder builder = new JsonBuilder().parse(previousToken);
                // For getAccessToken the cached access code goes straight to login. For
                // getMobileNumber the cached data is returned without a network call.
                if (resultType == LoginResult.class)
                    login(context, null, builder.getAccessCode(), callback);
                else if (resultType == PreGetMobileResult.class)
                    callback.onResult(builder.toPreGetMobileResult());
            } else {
                Logger.debug();
                // An empty or expired cache entry is removed before the new fetch starts.
                clearCachedToken();

                AuthRequest params = new AuthRequest();
                // type records which public call started the flow. isLogin stays false even when
                // login later reuses this request, because login sets it only on a request it
                // builds itself.
                params.type = resultType == LoginResult.class ? "login" : "general";
                params.remark = "";
                params.createTime = System.currentTimeMillis();
                final String appId = params.appId = this.appId ;
                final String appKey = params.appKey = this.appKey;
                params.isLogin = false;
                // authType 3 marks the number-fetch step, against 1 for loginAuth.
                int authType = 3;
                if (fillAuthParams(params, appId, appKey, "preGetMobile", authType))
                    OperatorAuthClient.getInstance().requestPreGetMobile(context, params, new PreGetMobileResultCallback(this, resultType, callback));
                else callback.onResult(new OneLoginException(ErrorCode.C_ILLEGAL_PARAMS));
            }
        } catch (Throwable x) {
            x.getMessage();
            Logger.debug();
            // Any exception in this method, including one thrown by the callback on the cache
            // path, reaches the caller as C_ILLEGAL_PARAMS.
            callback.onResult(new OneLoginException(ErrorCode.C_ILLEGAL_PARAMS));
        }
    }

    @Override
    public final void getMobileNumber(AuthCallback<PreGetMobileResult> callback) {
        preGetMobile(callback, PreGetMobileResult.class);
    }

    @Override
    public final void getAccessToken(AuthCallback<LoginResult> callback) {
        preGetMobile(callback, LoginResult.class);
    }
}
