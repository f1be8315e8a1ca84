/*
 * Application interceptor for the resource client. It stamps the app's User-Agent on every request
 * and rethrows an IllegalArgumentException from the rest of the chain as an IOException.
 */
package net.tsz.afinal.http;

import java.io.IOException;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ResInterceptor implements Interceptor {
    public String tag = "Res";
    /**
     * The same dispatcher that OkHttpWrapper.getResClient sets on the client.
     */
    public Dispatcher mDispatcher;

    public ResInterceptor(Dispatcher dispatcher) {
        mDispatcher = dispatcher;

    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        mDispatcher.runningCallsCount();
        mDispatcher.queuedCallsCount();

        Request request = chain.request();

        // header() replaces any User-Agent set earlier, such as the one from
        // OkhttpReqAgent.newRequest.
        Request re = new Request.Builder(request)
                .header("User-Agent", RequestHelper.getUA(OkHttpWrapper.appVersionName)).build();
        try {
            Response response = chain.proceed(re);
            return response;
        } catch (IllegalArgumentException e) {
            // The caller receives an IOException instead of the runtime exception.
            throw new IOException();
        }

    }
}
