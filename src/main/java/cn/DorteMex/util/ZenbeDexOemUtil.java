/*
 * Gets a device fingerprint string (blackBox) from FMAgent and caches it in statics. init queues
 * ZenbeDexInitIdleHandler for the first idle moment, and its initOnIdle stores each callback value
 * and marks initialized. Later reads through getBlackBox or getBlackBoxIfEnabled may start retries
 * via retryInit. Before initialization these go through ZenbeDexRetryIdleHandler, and after it
 * straight to initZenbeDex. Only initZenbeDex's callback gives a retry slot back.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;

import app.core.support.AppContextHolder;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

public class ZenbeDexOemUtil {

    private static final String TAG = "ZenbeDexOemUtil";

    static boolean initialized;
    private static String blackBox;

    private static int retryCount;
    /**
     * At most two retries may be pending at once: retryInit takes a slot and the initZenbeDex
     * callback gives it back.
     */
    private static final int MAX_RETRY = 2;

    public static void init(final Context context) {
        ThreadManager.getInstance().postIdle(new ZenbeDexInitIdleHandler(context));
    }

    static void initZenbeDex(final Context context) {
        FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION, new FMCallback() {
            @Override
            public void onEvent(String fp) {
                // 回调返回后释放一次重试次数
                retryCount--;
                blackBox = fp;
            }
        });
    }

    static boolean initOnIdle(final Context context) {
        FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION, new FMCallback() {
            @Override
            public void onEvent(String fp) {
                blackBox = fp;
            }
        });
        // Set right after registering the callback, before the callback has delivered a value.
        initialized = true;
        return false;
    }

    static boolean retryOnIdle(final Context context) {
        initZenbeDex(context);
        initialized = true;
        return false;
    }

    public static String getBlackBox(Context context) {
        if (AppConfig.debugEnabled) {
            retryInit(context);
        }
        // Returns the value cached so far, which is null until a callback has run; the retry runs
        // later.
        return blackBox;
    }

    public static String getBlackBoxIfEnabled(Context context) {
        if (AppConfig.debugEnabled && AppContextHolder.getConfig() != null && AppContextHolder.getConfig().isFingerprintEnabled()) {
            if (!TextUtils.isEmpty(blackBox)) {
                retryInit(context);
            } else {
                // With nothing cached yet, the value is fetched by a direct call rather than a
                // queued retry.
                FMAgent.init(context, FMAgent.ENV_PRODUCTION);
                blackBox = FMAgent.onEvent(context);
            }
            return blackBox;
        }
        // Returns an empty string, not null, when the debug flag or the fingerprint config is off
        // or the config is missing.
        return "";
    }

    private static void retryInit(Context context) {
        if (retryCount < MAX_RETRY) {
            retryCount++;
            if (!initialized) {
                ThreadManager.getInstance().postIdle(new ZenbeDexRetryIdleHandler(context));
            } else {
                ThreadManager.getInstance().post(() -> initZenbeDex(context));
            }
        }
    }
}
