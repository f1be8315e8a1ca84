package com.heytap.msp.push.callback;

/**
 * Stand-in for OPPO (HeyTap) push SDK's ICallBackResultService: no push service here: registration never succeeds and no message arrives.
 */
public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onError(int errorCode, String message);
}
