/*
 * Logs the OkHttp dispatcher's queued and running calls each time a request passes through. It
 * also records in the static idle flag whether the dispatcher had no running and no queued calls
 * at that moment. The request itself is passed on unchanged.
 */
package cn.DorteMex.ew.http;

import cn.dortemex.baseutility.util.LogUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpFreeInterceptor implements Interceptor {

    private Dispatcher dispatcher;

    private List<Call> runningCalls;//正在进行中的请求

    private List<Call> queuedCalls;//等待中的请求

    /**
     * Being static, it holds the result of the most recent interception across all instances. It
     * is refreshed only by an interceptor built with a non-null dispatcher.
     */
    public static boolean idle;//空闲状态标志位

    public HttpFreeInterceptor(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // With a null dispatcher nothing is logged and idle keeps its previous value.
        if (dispatcher != null) {

            runningCalls = dispatcher.runningCalls();

            queuedCalls = dispatcher.queuedCalls();

            // Set true only when both counts are zero.
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                idle = true;
            } else {
                idle = false;
            }

            LogUtil.logInfo("  queuedCallSize  = " + dispatcher.queuedCallsCount());

            if (null != queuedCalls && !queuedCalls.isEmpty()) {
                for (Call call : queuedCalls) {
                    Request request = call.request();
                    LogUtil.logInfo("  queuedCall  = " + request.url());
                }
            }

            LogUtil.logInfo("  runningCallSize  = " + dispatcher.runningCallsCount());

            if (null != runningCalls && !runningCalls.isEmpty()) {
                for (Call call : runningCalls) {
                    Request request = call.request();
                    LogUtil.logInfo("  runningCall  = " + request.url());
                }
            }
        }

        // The chain continues with the original request whether or not logging ran.
        return chain.proceed(chain.request());
    }
}
