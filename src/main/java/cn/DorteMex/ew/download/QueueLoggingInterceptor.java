package cn.DorteMex.ew.download;

import cn.DorteMex.ew.util.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * On every request it logs the dispatcher's call lists and updates queueIdle, then passes the
 * request through unchanged.
 */
public class QueueLoggingInterceptor implements Interceptor {
    private Dispatcher dispatcher;
    private List<Call> runningCalls;
    private List<Call> queuedCalls;
    /**
     * Static, so the latest request on any instance decides its value.
     */
    public static boolean queueIdle;

    public QueueLoggingInterceptor(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (dispatcher != null) {
            this.runningCalls = dispatcher.m();
            this.queuedCalls = dispatcher.k();

            // true when either dispatcher().n() or dispatcher().l() returns 0.
            if (dispatcher.n() == 0 || dispatcher.l() == 0) {
                queueIdle = true;
            } else {
                queueIdle = false;
            }

            // 打印等待队列
            Logger.verbose("  queuedCallSize  = " + dispatcher.l());
            if (queuedCalls != null && !queuedCalls.isEmpty()) {
                for (Call call : queuedCalls) {
                    Request callRequest = call.request();
                    Logger.verbose("  queuedCall  = " + callRequest.k());
                }
            }
            // 打印正在执行的队列
            Logger.verbose("  runningCallSize  = " + dispatcher.n());
            if (runningCalls != null && !runningCalls.isEmpty()) {
                for (Call call : runningCalls) {
                    Request callRequest = call.request();
                    Logger.verbose("  runningCall  = " + callRequest.k());
                }
            }
        }

        // Proceeds with the unmodified request whether or not a dispatcher was given.
        return chain.proceed(chain.request());
    }
}
