/*
 * Turns the outcome of the token request into the caller's AuthCallback result. Each outcome is
 * reported through ErrorReporter unless CLOSE_LOGS_VERSION is "1", and each outcome queues a
 * CertVerifyTask before the caller is told.
 */
package com.geetest.onelogin.jiyan.device;

import android.content.Context;

final class LoginAuthResultCallback extends ResultCallback {
    final OneKeyLogin owner;
    final Context context;
    final AuthCallback callback;

    LoginAuthResultCallback(OneKeyLogin owner, Context context, AuthCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected final void onResult(String resultCode, AuthRequest request, String result) {
        AuthTokenParser parser = new AuthTokenParser().parse(result);



        String certCloseStr = ConfigStore.getString("CLOSE_LOGS_VERSION", "0");
        if (!"1".equals(certCloseStr)) {
            new ErrorReporter().report(context, resultCode, request, null);
        }

        TaskExecutor.execute(new CertVerifyTask(context, request, request, context));

        // Only 103000 counts as success. The accessCode and mobile from the parsed response are
        // stored on the request, while the phone in LoginResult comes from the token JSON that
        // SpStore holds at this moment.
        if ("103000".equals(resultCode)) {
            request.accessCode = parser.accessCode;
            request.mobile = parser.mobile;
            String phone = new JsonBuilder().parse(SpStore.getToken()).getPhone();
            String configVersion = ConfigManager.getInstance().getConfigVersion();
            callback.onResult(new LoginResult(phone,  parser.expire, configVersion));
        } else
            callback.onResult(new OneLoginException(ErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR, new Throwable(result)));
    }

    @Override
    protected final void onError(String resultCode, AuthRequest request, Throwable throwable) {
        String certCloseStr = ConfigStore.getString("CLOSE_LOGS_VERSION", "0");
        if (!"1".equals(certCloseStr)) {
            new ErrorReporter().report(context, resultCode, request, throwable);
        }

        TaskExecutor.execute(new CertVerifyTask(context, request, request, context));

        // A transport failure reaches the caller with the same error code as a result other than
        // 103000. Its cause is the Throwable carrying the JSON message from the HTTP callback.
        callback.onResult(new OneLoginException(ErrorCode.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR, throwable));
    }
}
