/*
 * Turns the outcome of an OkHttp call into a deliverResult or deliverError call on OkHttpUtils,
 * which posts it to the main thread. Its methods run on an OkHttp worker thread.
 */
package com.android.tuhukefu.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.tuhukefu.callback.ResultCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * @desc 回调响应
 */
class ResponseCallback implements Callback {

    final ResultCallback resultCallback;
    final OkHttpUtils outer;

    ResponseCallback(OkHttpUtils outer, ResultCallback resultCallback) {
        this.outer = outer;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onFailure(@NonNull Call call, final IOException e) {
        // A cancelled call reports no error, so cancelRequests does not trigger onError.
        if (!call.isCanceled()) {
            outer.deliverError(this.resultCallback, e);
        }
    }

    @Override
    public void onResponse(@NonNull final Call call, @NonNull Response response) {
        String string = null;
        try {
            string = response.body().string();
            String responseInfo = call.request().url() + "" + string;
            // Success is judged by the body alone, because the status code is not read here; an
            // empty body is reported as an error.
            if (TextUtils.isEmpty(string)) {
                outer.deliverError(this.resultCallback, new Exception(""));
                return;
            }

            if (this.resultCallback != null) {
                // A callback whose responseType is String gets the raw body. Any other type is
                // parsed by JsonUtils.fromJsonType, and a null parse result becomes an error.
                if (this.resultCallback.responseType == String.class) {
                    outer.deliverResult(this.resultCallback, string);
                } else {
                    Object o = JsonUtils.fromJsonType(string, (Type) this.resultCallback.responseType);
                    if (o == null) {
                        outer.deliverError(this.resultCallback, new Exception(""));
                    } else {
                        outer.deliverResult(this.resultCallback, o);
                    }
                }
            }
        } catch (Exception e) {
            // Failures while reading the body or parsing it also reach the callback as onError.
            outer.deliverError(this.resultCallback, e);
            e.printStackTrace();
        }
    }
}
