/*
 * OkHttp interceptor that runs for each request it handles. It logs the dispatcher's queued and
 * running calls with their URLs and records in the static queueIdle flag whether either count is
 * zero. It then forwards the request unchanged.
 */
package cn.DorteMex.ew.download;

import cn.DorteMex.ew.util.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QueueLoggingInterceptor implements Interceptor {
    private Dispatcher dispatcher;
    /**
     * Both lists are replaced on every intercept with the dispatcher's current calls, and this
     * class reads them only in the log loops below.
     */
    private List<Call> runningCalls;
    private List<Call> queuedCalls;
    /**
     * Static, so all instances share one value, which reflects whichever interception ran last.
     */
    public static boolean queueIdle;

    public QueueLoggingInterceptor(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // With a null dispatcher the request still proceeds, but nothing is logged and queueIdle
        // is left as it was.
        if (dispatcher != null) {
            this.runningCalls = dispatcher.runningCalls();
            this.queuedCalls = dispatcher.queuedCalls();

            // true when either dispatcher().runningCallsCount() or dispatcher().queuedCallsCount() returns 0.
            if (dispatcher.runningCallsCount() == 0 || dispatcher.queuedCallsCount() == 0) {
                queueIdle = true;
            } else {
                queueIdle = false;
            }

            // 打印等待队列
            Logger.verbose("  queuedCallSize  = " + dispatcher.queuedCallsCount());
            if (queuedCalls != null && !queuedCalls.isEmpty()) {
                for (Call call : queuedCalls) {
                    Request callRequest = call.request();
                    Logger.verbose("  queuedCall  = " + callRequest.url());
                }
            }
            // 打印正在执行的队列
            Logger.verbose("  runningCallSize  = " + dispatcher.runningCallsCount());
            if (runningCalls != null && !runningCalls.isEmpty()) {
                for (Call call : runningCalls) {
                    Request callRequest = call.request();
                    Logger.verbose("  runningCall  = " + callRequest.url());
                }
            }
        }

        return chain.proceed(chain.request());
    }
}
