package com.android.tuhukefu.callback;

/**
 * 客服 IM 账号登录结果回调；onFailure 可能在非主线程回调
 */
public interface ImLoginCallback {

    void onSuccess();

    void onFailure();
}
