package cn.zenbedex.android.shell;

import android.content.Context;

import cn.zenbedex.android.shell.inter.FMCallback;

import java.util.Map;

/**
 * Stand-in for the device-fingerprint SDK's entry point (a native SDK that cannot run here): no
 * device fingerprint is available. The init callbacks answer at once with an empty black box and
 * onEvent returns an empty black box.
 */
public class FMAgent {
    public static final String ENV_PRODUCTION = "production";
    public static final String ENV_SANDBOX = "sandbox";
    /** Option key: the largest black box, in bytes, the caller accepts. */
    public static final String OPTION_BLACKBOX_MAXSIZE = "blackbox_maxsize";

    public static void init(Context context, String env) {
    }

    public static void initWithCallback(Context context, String env, FMCallback callback) {
        if (callback != null) {
            callback.onEvent("");
        }
    }

    public static void initWithCallback(Context context, String env, Map<String, Object> options,
                                        FMCallback callback) {
        initWithCallback(context, env, callback);
    }

    public static String onEvent(Context context) {
        return "";
    }
}
