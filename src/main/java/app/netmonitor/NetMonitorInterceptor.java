/*
 * OkHttp interceptor that lets each request proceed unchanged. On a SocketTimeoutException it
 * calls NetMonitor2.onBusinessReadTimeout and then rethrows, while other IOExceptions pass through
 * as thrown.
 */
package app.netmonitor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class NetMonitorInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 探测地址自身的请求直接放行，不参与超时统计
        if (request.url().host().toLowerCase().contains("probe.example")) {
            return chain.proceed(request);
        }

        try {
            return chain.proceed(request);
        } catch (IOException e) {
            // 只处理超时，其他异常不做上报
            if (e instanceof SocketTimeoutException) {
                NetMonitor2.onBusinessReadTimeout();
            }
            throw e;
        }
    }
}
