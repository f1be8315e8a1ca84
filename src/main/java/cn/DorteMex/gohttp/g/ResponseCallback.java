package cn.dortemex.gohttp.g;

import android.os.Handler;
import android.os.Looper;

import cn.dortemex.gohttp.e.GoHttpCallback;
import cn.dortemex.gohttp.e.RequestConfig;
import cn.dortemex.gohttp.exception.GoHttpException;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads a GoHttp response and hands it to the request's callback on the main thread: the body
 * as a string, or parsed with Gson when the request names a response class. A cancelled call
 * reports nothing.
 */
public class ResponseCallback implements Callback {

    protected final int failureCode = -1;
    protected final int emptyCode = -2;

    private final GoHttpCallback callback;
    private final Class<?> responseClass;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ResponseCallback(RequestConfig config) {
        this.callback = config.callback;
        this.responseClass = config.responseClass;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            return;
        }
        postFailure(new GoHttpException(failureCode, e));
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        if (call.isCanceled()) {
            response.close();
            return;
        }
        try {
            if (!response.isSuccessful()) {
                postFailure(new GoHttpException(response.code(), response.message()));
                return;
            }
            if (response.body() == null) {
                postFailure(new GoHttpException(emptyCode, "empty body"));
                return;
            }
            String body = response.body().string();
            final Object result;
            if (responseClass == null || responseClass == String.class) {
                result = body;
            } else {
                result = new Gson().fromJson(body, responseClass);
            }
            handler.post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    if (callback != null && !call.isCanceled()) {
                        callback.onSuccess(call, response, result);
                    }
                }
            });
        } catch (Exception e) {
            postFailure(new GoHttpException(failureCode, e));
        } finally {
            response.close();
        }
    }

    private void postFailure(final GoHttpException exception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        });
    }
}
