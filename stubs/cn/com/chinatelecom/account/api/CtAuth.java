package cn.com.chinatelecom.account.api;

import android.content.Context;

/**
 * Stand-in for China Telecom one-tap login SDK's CtAuth: no carrier sign-in here: every request answers "not available". requestPreLogin answers a JSON failure result.
 */
public class CtAuth {
    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret, TraceLogger logger) {
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        if (listener != null) {
            listener.onResult("{\"result\":-8100,\"msg\":\"not available\"}");
        }
    }
}
