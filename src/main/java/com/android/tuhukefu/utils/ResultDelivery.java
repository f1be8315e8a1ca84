/*
 * Runnable that OkHttpUtils.deliverResult posts to the main-looper Handler. When run, it passes
 * the raw or parsed response to ResultCallback.onSuccess and skips a null callback.
 */
package com.android.tuhukefu.utils;

import com.android.tuhukefu.callback.ResultCallback;

/**
 * @desc 回调响应
 */
class ResultDelivery implements Runnable {

    final OkHttpUtils outer;
    final ResultCallback resultCallback;
    final Object result;

    ResultDelivery(OkHttpUtils outer, ResultCallback resultCallback, Object result) {
        this.outer = outer;
        this.resultCallback = resultCallback;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.resultCallback != null) {
            this.resultCallback.onSuccess(result);
        }
    }
}
