/*
 * Re-sends the same request while the response code is outside 200–299, making at most maxRetries
 * extra calls: with 2, up to three calls are made; zero or less gives a single call.
 */
package cn.DorteMex.glide.okhttp3.integration;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Repeats a request while its response is unsuccessful, at most {@link #maxRetries} times.
 */
public class RetryInterceptor implements Interceptor {

    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        int retryCount = 0;
        Request request = chain.request();
        Response response = chain.proceed(request);
        while (!response.isSuccessful() && retryCount<maxRetries) {
            retryCount++;
            // Each failed response is closed before the next attempt so that its connection is
            // released.
            response.close();
            response = chain.proceed(request);
        }
        return response;

    }
}
