package com.hihonor.push.sdk;

/**
 * Stand-in for Honor push SDK's HonorPushCallback: no push service here: registration never succeeds and no message arrives.
 */
public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorString);
}
