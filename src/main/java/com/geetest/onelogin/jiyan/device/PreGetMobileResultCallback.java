/*
 * Handles the number-fetch outcome. On result code 103000 it caches the access code and token in
 * SpStore with the current time, copies the response data onto the request, and then either
 * continues into login or returns the number result. Every other code, and every transport
 * failure, ends in C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR.
 */
package com.geetest.onelogin.jiyan.device;

import android.text.TextUtils;

final class PreGetMobileResultCallback extends ResultCallback {
    final OneKeyLogin owner;
    final Class resultClass;
    final AuthCallback callback;

    PreGetMobileResultCallback(OneKeyLogin owner, Class resultClass, AuthCallback callback) {
        this.owner = owner;
        this.resultClass = resultClass;
        this.callback = callback;
    }

    @Override
    protected final void onResult(String resultCode, AuthRequest request, String result) {
        if ("103000".equals(resultCode)) {
            PreGetMobileResponse parser = new PreGetMobileResponse().parse(result).bindRequest(request);

            JsonBuilder builder = new JsonBuilder();
            PreGetMobileData data = parser.data;
            if (data != null) {
                builder.setAccessCode(data.accessCode);
                builder.setToken(parser.data.token);
            }

            // The cache entry and its time are written even when the response has no data; in that
            // case the builder has no fields set.
            SpStore.setToken(builder.toJsonString());
            SpStore.setTokenTime(System.currentTimeMillis());

            data = parser.data;
            if (data != null) {
                String mobile = data.mobile;
                // If mobile is null or empty, the fallback field is used instead.
                request.mobile = TextUtils.isEmpty(mobile) ? data.mobileFallback : mobile;
                request.accessCode = data.accessCode;
                request.token = data.token;
                request.sourceId = data.sourceId;
            }

            Class resultType = resultClass;
            if (resultType == LoginResult.class)
                owner.login(owner.context, request, null, callback);
            else if (resultType == PreGetMobileResult.class) {
                // Only the getMobileNumber path reports and queues the cert check here, because on
                // the login path LoginAuthResultCallback does both when the token request returns.
                String certCloseStr = ConfigStore.getString("CLOSE_LOGS_VERSION", "0");
                if (!"1".equals(certCloseStr)) {
                    new ErrorReporter().report(owner.context, resultCode, request, null);
                }

                TaskExecutor.execute(new CertVerifyTask(owner.context, request, request, owner.context));

                callback.onResult(builder.toPreGetMobileResult());
            }
        } else {
            callback.onResult(new OneLoginException(ErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, new Throwable(result)));
        }
    }

    @Override
    protected final void onError(String resultCode, AuthRequest request, Throwable throwable) {
        String certCloseStr = ConfigStore.getString("CLOSE_LOGS_VERSION", "0");
        if (!"1".equals(certCloseStr)) {
            new ErrorReporter().report(owner.context, resultCode, request, throwable);
        }

        TaskExecutor.execute(new CertVerifyTask(owner.context, request, request, owner.context));

        // onError reports and queues the cert check for either result type, because no login
        // follows a failed fetch.
        callback.onResult(new OneLoginException(ErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR, throwable));
    }
}
