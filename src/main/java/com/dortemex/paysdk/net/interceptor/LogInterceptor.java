package com.dortemex.paysdk.net.interceptor;

import com.dortemex.paysdk.utils.WLAppData;
import com.dortemex.paysdk.utils.WLLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each cashier request and the status and time of its response; debug builds only.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "paysdk-http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!WLAppData.DEBUG) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        WLLog.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;
        WLLog.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }
}
