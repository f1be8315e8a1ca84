package com.dortemex.android.lib.lanmevo.http.listener;

import okhttp3.Call;

/**
 * Callbacks of one HTTP request of the chat SDK.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    /**
     * flag tells whether the result came from the cache.
     */
    default void onResult(T result, boolean flag) {
        onSucceed(result);
    }

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
