/*
 * Wraps an exception for a ResultCallback as a Runnable. OkHttpUtils.deliverError posts it to the
 * main-looper Handler, so onError runs on the main thread, and a null callback is skipped.
 */
package com.android.tuhukefu.utils;

import com.android.tuhukefu.callback.ResultCallback;

/**
 * @desc 回调异常
 */
class ErrorDelivery implements Runnable {
    Exception error;

    final OkHttpUtils outer;
    final ResultCallback resultCallback;

    ErrorDelivery(OkHttpUtils outer, ResultCallback resultCallback, Exception error) {
        this.outer = outer;
        this.resultCallback = resultCallback;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.resultCallback != null) {
            this.resultCallback.onError(error);
        }
    }
}
