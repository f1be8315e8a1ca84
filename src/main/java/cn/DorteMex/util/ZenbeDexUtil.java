/*
 * Obtains a token from FMAgent and caches it in static state shared by all callers. init starts
 * the agent with a 3072 maximum-size option and a callback that stores each token delivered.
 * getBlackBoxToken returns whatever token is cached, which may still be null because callbacks
 * arrive later. getBlackBoxTokenSync fetches a token directly when none is cached.
 */
package cn.DorteMex.util;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.inter.FMCallback;

import java.util.HashMap;
import java.util.Map;

public class ZenbeDexUtil {

    static final String BLACK_BOX_TAG = "BLK";

    static boolean initialized = false;
    static Map<String, Object> options;
    static final int MAX_RETRY_COUNT = 2;
    /**
     * Counts retry initializations whose callback has not yet arrived. Each callback decrements
     * it, so at most MAX_RETRY_COUNT retries are pending at once.
     */
    static int blackBoxCount = 0;
    static String blackBoxToken;

    public static void init(final Context context) {
        initialized = true;
        // Options are built once and reused by later retryInit calls.
        if (options == null) {
            options = new HashMap<>();
            options.put(FMAgent.OPTION_BLACKBOX_MAXSIZE, 3072);
        }
        FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
            @Override
            public void onEvent(String blackBox) {
                blackBoxToken = blackBox; // 保存 Blackbox
            }
        });
    }

    /**
     * 异步获取同盾 BlackBox Token
     *
     * @param context Context
     * @return Token
     */
    public static String getBlackBoxToken(Context context) {
        if (!initialized)
            init(context.getApplicationContext());

        // Runs on every request, so a background refresh starts while the currently cached value,
        // possibly null, is returned.
        retryInit(context);

        ApiHelper.newBuilder("onEventAsync str null = ").append(blackBoxToken == null).toString();

        return blackBoxToken;
    }

    /**
     * 同步获取同盾 BlackBox Token
     * <p>
     * 注意:如果已存在异步获取到的Token,就不再执行同步获取
     *
     * @param context Context
     * @return Token
     */
    public static String getBlackBoxTokenSync(Context context) {
        if (!initialized)
            init(context.getApplicationContext());

        // With no token cached, FMAgent.onEvent fetches one on the calling thread. Otherwise the
        // cached token is returned and a background refresh is started.
        if (TextUtils.isEmpty(blackBoxToken))
            blackBoxToken = FMAgent.onEvent(context);
        else
            retryInit(context);

        ApiHelper.newBuilder("onEventSync str null = ").append(TextUtils.isEmpty(blackBoxToken)).toString();

        return blackBoxToken;
    }

    static void retryInit(final Context context) {
        if (blackBoxCount < MAX_RETRY_COUNT) {
            ++blackBoxCount;
            ApiHelper.newBuilder("blackbox count ").append(blackBoxCount).toString();
            FMAgent.initWithCallback(context, FMAgent.ENV_PRODUCTION, options, new FMCallback() {
                @Override
                public void onEvent(String blackBox) {
                    --blackBoxCount;
                    blackBoxToken = blackBox;
                }
            });
        } else {
            ApiHelper.newBuilder("blackbox over skip ").append(blackBoxCount).toString();
        }
    }

}
