package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;

/**
 * Stand-in for Huawei HMS SDK's HMSAgent: no HMS service here: sign-in, push token and messages are not available. Handlers get a "not available" result code.
 */
public class HMSAgent {
    /** Result code given to handlers: HMS is not available here. */
    private static final int RESULT_NOT_AVAILABLE = -1005;

    public static boolean init(Application application) {
        return false;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (handler != null) {
            handler.onConnect(RESULT_NOT_AVAILABLE);
        }
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        if (handler != null) {
            handler.onResult(RESULT_NOT_AVAILABLE);
        }
    }

    public static void destroy() {
    }
}
