/*
 * Single shared entry point that queues the number-fetch and token tasks on TaskExecutor. It also
 * provides the result-code helper that PreGetMobileHttpCallback uses.
 */
package com.geetest.onelogin.jiyan.device;

import android.content.Context;

/**
 * 运营商认证客户端
 */
public class OperatorAuthClient {

    private static OperatorAuthClient instance;

    private OperatorAuthClient() {

    }

    /**
     * The instance is created on first use, and the null check is repeated inside the lock so that
     * concurrent first callers get the same object.
     */
    public static OperatorAuthClient getInstance() {

        if (instance == null) {
            synchronized (OperatorAuthClient.class) {
                if (instance == null) {
                    instance = new OperatorAuthClient();
                }
            }
        }

        return instance;
    }

    /**
     * Reads resultCode from the response JSON as a string. Any thrown parse error yields an empty
     * string, which does not equal the success code 103000.
     */
    static String parseResultCode(final String result) {
        String code;

        try {
            code = String.valueOf((Object) new JsonParser().parse(result).get("resultCode"));
        } catch (Throwable x) {
            Logger.debug();
            code = "";
        }

        return code;
    }

    /**
     * The task runs asynchronously, so the callback is invoked later from the HTTP callback and
     * not from this method.
     */
    public final void requestPreGetMobile(final Context context, final AuthRequest authParams, final ResultCallback callback) {
        TaskExecutor.execute(new PreGetMobileTask(this, context, authParams, authParams, context, callback));
    }

    public final void requestAuthToken(final Context context, final AuthRequest authParams, final ResultCallback callback) {
        TaskExecutor.execute(new AuthTokenTask(this, context, authParams, authParams, context, callback));
    }


}
