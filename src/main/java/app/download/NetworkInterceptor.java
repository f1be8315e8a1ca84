/*
 * OkHttp interceptor that, on each request, snapshots the dispatcher's queued and running calls
 * into instance fields and sets a static idle flag. It then passes the request on unchanged.
 */
package app.download;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc：网络拦截器
 */
public class NetworkInterceptor implements Interceptor {
    /**
     * Static, so it is shared by every instance and reflects whichever interceptor ran last.
     */
    public static boolean idle;
    public Dispatcher client;
    public List<Call> queuedCalls;
    public List<Call> runningCalls;
    /**
     * With a null dispatcher, the snapshot step is skipped and requests simply proceed.
     */
    public NetworkInterceptor(Dispatcher client) {
        this.client = client;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (client != null) {
            runningCalls = client.runningCalls();
            queuedCalls = client.queuedCalls();
            if(client.runningCallsCount() == 0 || client.queuedCallsCount() == 0) {
                idle = true;
            }else{
                idle = false;
            }

            client.queuedCallsCount();
            if (queuedCalls != null && !queuedCalls.isEmpty()) {
                for (Call call:queuedCalls) {
                    Objects.toString(call.request().url());
                }
            }
            client.runningCallsCount();
            if (runningCalls != null && !runningCalls.isEmpty()) {
                for (Call call:runningCalls) {
                    Objects.toString(call.request().url());
                }
            }
        }
        // The request is forwarded as it is; the interceptor never alters or blocks it.
        Request request=chain.request();
        return chain.proceed(request);
    }
}
