package com.tencent.imsdk.v2;

/**
 * Stand-in for Tencent IM SDK (V2TIM)'s V2TIMManager: no IM service here: calls answer "not available" through their callbacks. The login status is always LOGOUT.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    /** Error code given to every callback: the IM service is not available here. */
    private static final int ERR_NOT_AVAILABLE = 6013;
    private static final String NOT_AVAILABLE = "IM SDK not available";

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public int getLoginStatus() {
        return V2TIM_STATUS_LOGOUT;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        fail(callback);
    }

    public void logout(V2TIMCallback callback) {
        fail(callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        fail(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        fail(callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        fail(callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE);
        }
        return null;
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE);
        }
        return null;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
    }

    public void setGroupListener(V2TIMGroupListener listener) {
    }

    private static void fail(V2TIMCallback callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }
}
