package cn.xiaoneng.uiapi;

import android.content.Context;
import cn.xiaoneng.coreapi.ChatParamsBody;

/**
 * Stand-in for Xiaoneng customer-service SDK's Ntalker: no customer-service chat here. Every call answers 1 (not available); the project calls it by minified member names.
 */
public class Ntalker {
    /** Result code of every call: the service is not available. */
    private static final int NOT_AVAILABLE = 1;

    private static final Ntalker INSTANCE = new Ntalker();

    /** getInstance */
    public static Ntalker a() {
        return INSTANCE;
    }

    /** initSDK */
    public int a(Context context, String siteId, String sdkKey, String userId) {
        return NOT_AVAILABLE;
    }

    /** login */
    public int a(String userId, String userName, int userLevel) {
        return NOT_AVAILABLE;
    }

    /** startChat */
    public int a(Context context, String settingId, String groupName, Object kfUid, ChatParamsBody params) {
        return NOT_AVAILABLE;
    }

    /** setting */
    public int a(Object setting) {
        return NOT_AVAILABLE;
    }

    /** enableDebug */
    public void c(boolean enable) {
    }

    /** logout */
    public int d() {
        return NOT_AVAILABLE;
    }
}
