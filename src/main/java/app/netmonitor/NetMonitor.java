/*
 * Runs network-quality probes off the main thread. startDetectInternal claims the detecting flag
 * and queues runDetect on the single executor. runDetect picks a path, may add reference-address
 * timing, clears the flag and posts the ProbeResult through mainHandler. Each request path builds
 * its own OkHttp client from NetMonitorConfig and closes it afterwards. detectDirect times a GET
 * to config.detectUrl, and NetQualityEvaluator turns status and delay into a level. The reference
 * path runs a second GET on a separate daemon thread that shares the client; the two are joined
 * through a CountDownLatch and single-element arrays.
 */
package app.netmonitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import cn.DorteMex.netmonitor.NetQualityLevel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 轻量「连通性+级别」探测：单线程串行执行，同一时间最多一个探测任务，结果回调到主线程。
 */
public final class NetMonitor {
    public static final String TAG = "NetMonitor";

    // 单线程执行器：串行处理探测任务。
    public final ExecutorService executor =
            Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    // Daemon threads do not keep the JVM from exiting, so a queued or running
                    // probe never holds the process open.
                    Thread t = new Thread(r, "net-dog-executor");
                    t.setDaemon(true);
                    return t;
                }
            });
    // 主线程回调。
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 防止重复触发探测，确保同一时间最多一个探测任务。
    public volatile boolean detecting;

    /**
     * Invokes the callback on whatever thread calls it; runDetect only reaches it through
     * mainHandler, so in that path it runs on the main thread.
     */
    public static void postResult(final ResultCallback callback, final ProbeResult result) {
        callback.onResult(result);
    }

    /** 在执行器线程中探测：无网直接 L0；有参考地址则与探测地址并行请求，否则只测探测地址。 */
    private void runDetect(final Context appContext, final DetectUrl detectUrl,
                           final NetMonitorConfig config, final DetectUrl cachedReferenceUrl,
                           final ResultCallback callback) {
        // Starts as null so the guard after the try can fall back to L0 if no branch assigned a
        // result.
        ProbeResult result = null;
        try {
            // With no network, the result is L0 with zero duration and valid=false, and no request
            // is made.
            if (!NetworkUtils.isNetworkAvailable(appContext)) {
                result = new ProbeResult(NetQualityLevel.L0, 0L, false,
                        NetworkUtils.currentNetworkType(appContext));
            } else if (detectUrl != null) {
                result = detectWithReference(appContext, config, detectUrl);
            } else {
                result = detectWithoutReference(appContext, config);
            }
            // 弱网时补充参考地址耗时。
            if (result != null && result.isWeak() && cachedReferenceUrl != null) {
                result = applyReference(result, config, cachedReferenceUrl);
            }
        } catch (Throwable t) {
            // Any throwable from the request paths becomes a failed evaluation, which gives L1
            // with zero delay and valid=false.
            result = NetQualityEvaluator.evaluate(config, 0, 0L, true,
                    NetworkUtils.currentNetworkType(appContext));
        } finally {
            // The flag is cleared before the result is posted, so a new startDetect can be
            // accepted while this callback is still waiting on the main thread. The lock pairs
            // with the check-and-set in startDetectInternal.
            synchronized (this) {
                detecting = false;
            }
        }
        if (result == null) {
            result = new ProbeResult(NetQualityLevel.L0, 0L, false,
                    NetworkUtils.currentNetworkType(appContext));
        }
        // 最终结果切回主线程回调。
        final ProbeResult finalResult = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                postResult(callback, finalResult);
            }
        });
    }

    /**
     * 将参考地址耗时写入探测结果：结果中已有同一参考地址的记录时复用其耗时，否则单独测一次参考地址。
     */
    @NonNull
    public final ProbeResult applyReference(@NonNull ProbeResult probe, @NonNull NetMonitorConfig config,
                                       @NonNull DetectUrl referenceUrl) {
        // attribution is the RefPageInfo that detectAgainstReference attaches; the URLs must match
        // by exact string equality.
        RefPageInfo cached = probe.attribution;
        if (cached != null && referenceUrl.url.equals(cached.url)) {
            // Reuses the delay already measured for this URL, so no second request is made.
            return probe.withLoadEnd(cached.delayMs);
        }
        // Otherwise one extra GET runs with its own client; its delay is used even if that request
        // failed.
        final long delayMs = measureRoundTrip(config, referenceUrl);
        return probe.withLoadEnd(delayMs);
    }

    /** 同时请求探测地址与参考地址，参考结果随探测结果一起返回。 */
    @NonNull
    public final ProbeResult detectWithReference(@NonNull Context context,
                                            @NonNull NetMonitorConfig config,
                                            @NonNull DetectUrl referenceUrl) {
        String networkType = NetworkUtils.currentNetworkType(context);
        okhttp3.OkHttpClient client = buildClient(config);
        try {
            return detectAgainstReference(config, referenceUrl, client, networkType);
        } finally {
            // Closed in finally so the client's dispatcher threads and pooled connections are
            // released even when detection throws.
            closeClient(client);
        }
    }

    /** 仅测探测地址的延迟与状态码。 */
    @NonNull
    public final ProbeResult detectWithoutReference(@NonNull Context context,
                                               @NonNull NetMonitorConfig config) {
        String networkType = NetworkUtils.currentNetworkType(context);
        okhttp3.OkHttpClient client = buildClient(config);
        try {
            return detectDirect(config, client, networkType);
        } finally {
            closeClient(client);
        }
    }

    /**
     * 探测地址与参考地址并行请求：参考请求在子线程执行，探测完成后等待参考请求结束再汇总。
     */
    @NonNull
    public final ProbeResult detectAgainstReference(@NonNull NetMonitorConfig config,
                                               @NonNull DetectUrl referenceUrl,
                                               @NonNull okhttp3.OkHttpClient client,
                                               @NonNull String networkType) {
        // The latch and single-element arrays let the worker thread hand back its status, success
        // flag and delay. Returning from await after countDown also makes the worker's writes
        // visible to this thread.
        final CountDownLatch refDone = new CountDownLatch(1);
        final long[] refDelayMs = new long[]{0L};
        final int[] refStatusCode = new int[]{0};
        final boolean[] refSuccess = new boolean[]{false};
        // The reference GET runs in parallel on its own daemon thread with the same client, while
        // this thread performs the probe GET.
        Thread refThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runReferenceWorker(referenceUrl, client, refStatusCode, refSuccess, refDelayMs, refDone);
            }
        }, "net-dog-reference");
        refThread.setDaemon(true);
        refThread.start();
        ProbeResult result = detectDirect(config, client, networkType);
        try {
            // Waits at least 30s, or twice detectTimeoutMs if that is larger: 3000 gives 30000 ms
            // and 20000 gives 40000 ms. If the wait ends first, the arrays are read as they stand.
            refDone.await(Math.max(30000L, config.detectTimeoutMs * 2L), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and goes on to build the result from whatever the worker
            // has written.
            Thread.currentThread().interrupt();
        }
        boolean refSuccessFinal = refSuccess[0];
        // RefPageInfo.isHttpOk derives the reference page's ok flag from the recorded status code
        // and whether a response arrived.
        boolean refHttpOk = RefPageInfo.isHttpOk(refStatusCode[0], refSuccessFinal);
        RefPageInfo referenceInfo = new RefPageInfo(
                referenceUrl.url, refDelayMs[0], refStatusCode[0], refHttpOk);
        // Level, duration and validity come only from the probe request; the reference data is
        // attached as attribution.
        return new ProbeResult(result.level, result.duration, result.valid, result.networkType, referenceInfo);
    }

    /**
     * 在子线程请求参考地址并写入 refStatusCode/refSuccess/refDelayMs，异常时记为失败，完成后 countDown(refDone)。
     */
    public static void runReferenceWorker(
            DetectUrl referenceUrl,
            okhttp3.OkHttpClient client,
            int[] refStatusCode,
            boolean[] refSuccess,
            long[] refDelayMs,
            CountDownLatch refDone) {
        long start = SystemClock.elapsedRealtime();
        try {
            okhttp3.Request refRequest = new okhttp3.Request.Builder().url(referenceUrl.url).get().build();
            // try-with-resources closes the response; the body is never read, so only status and
            // headers are awaited.
            try (okhttp3.Response refResp = client.newCall(refRequest).execute()) {
                if (refResp != null) {
                    refStatusCode[0] = refResp.code();
                    refSuccess[0] = true;
                }
            }
        } catch (Throwable ignored) {
            // Any throwable, including an invalid URL rejected by the request builder, marks the
            // reference request as failed.
            refSuccess[0] = false;
        } finally {
            // Runs in finally so the delay is recorded and the latch released on every exit.
            // Without countDown, the caller would wait out its full timeout.
            refDelayMs[0] = SystemClock.elapsedRealtime() - start;
            refDone.countDown();
        }
    }

    /** 创建 OkHttp 客户端，使用配置中的超时阈值。 */
    @NonNull
    public final okhttp3.OkHttpClient buildClient(@NonNull NetMonitorConfig config) {
        // The one timeout value applies separately to connect, write and read, so a slow request
        // can take longer than detectTimeoutMs in total.
        return new okhttp3.OkHttpClient.Builder()
                .connectTimeout(config.detectTimeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(config.detectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(config.detectTimeoutMs, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 测一次请求的往返耗时；请求失败时同样返回实际耗时。
     */
    public final long measureRoundTrip(@NonNull NetMonitorConfig config, @NonNull DetectUrl detectUrl) {
        // The clock starts before the client is built and stops after it is closed, so the
        // returned time includes client setup and teardown as well as the request.
        long start = SystemClock.elapsedRealtime();
        okhttp3.OkHttpClient client = buildClient(config);
        try {
            okhttp3.Request request = new okhttp3.Request.Builder().url(detectUrl.url).get().build();
            try (okhttp3.Response response = client.newCall(request).execute()) {
                // 不校验 HTTP 状态码，只取耗时。
            }
        } catch (Throwable ignored) {
            // 请求失败不影响耗时统计。
        }
        // Reached on both success and failure, because the catch above swallows every throwable.
        closeClient(client);
        return SystemClock.elapsedRealtime() - start;
    }

    /**
     * Times one GET to config.detectUrl and passes status, delay and the failure flag to
     * NetQualityEvaluator. With default thresholds, a 200 in 120 ms gives L3, while an IOException
     * after 3000 ms gives L1 with valid=false.
     */
    @NonNull
    public final ProbeResult detectDirect(@NonNull NetMonitorConfig config,
                                     @NonNull okhttp3.OkHttpClient client,
                                     @NonNull String networkType) {
        int statusCode = 0;
        boolean failed = false;
        long start = SystemClock.elapsedRealtime();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(config.detectUrl)
                .get()
                .build();
        try (okhttp3.Response response = client.newCall(request).execute()) {
            // A missing response leaves status 0, which evaluate treats like any other non-200
            // code.
            statusCode = response != null ? response.code() : 0;
        } catch (Exception e) {
            // Only Exception is caught here; an Error propagates to the caller.
            failed = true;
        }
        // Measured after the try so that failed requests also report how long they took.
        long delayMs = SystemClock.elapsedRealtime() - start;
        ProbeResult result = NetQualityEvaluator.evaluate(config, statusCode, delayMs, failed, networkType);
        return result;
    }

    /**
     * Each step is guarded separately, so an exception while shutting down the dispatcher does not
     * skip evicting the pool.
     */
    public final void closeClient(@NonNull okhttp3.OkHttpClient client) {
        try {
            client.dispatcher().executorService().shutdown();
        } catch (Throwable ignored) {
            // 关闭失败不影响当前探测结果。
        }
        try {
            client.connectionPool().evictAll();
        } catch (Throwable ignored) {
            // 连接池清理失败不影响探测结果，忽略异常。
        }
    }

    /**
     * runDetect always delivers to this through mainHandler.
     */
    public interface ResultCallback {
        void onResult(@NonNull ProbeResult result);
    }

    /** 触发探测；已有探测在执行时返回 false。 */
    public boolean startDetect(@NonNull Context context,
                               @NonNull NetMonitorConfig config,
                               @NonNull ResultCallback callback) {
        // With forceCheck false the probe takes the direct path, and the reference URL is
        // consulted only when the result is weak.
        return startDetectInternal(context, config, false, callback);
    }

    /** 触发一次探测；用互斥的 {@link #detecting} 标记保证同一时间只有一个探测。 */
    public boolean startDetectInternal(@NonNull Context context,
                                      @NonNull NetMonitorConfig config,
                                      boolean forceCheck,
                                      @NonNull ResultCallback callback) {
        // Uses the application context so the queued task does not keep the caller's context.
        final Context appContext = context.getApplicationContext();
        // With forceCheck the configured reference URL drives the reference path; if it is null,
        // runDetect takes the direct path instead.
        final DetectUrl detectUrl = forceCheck ? config.referenceUrl : null;
        final DetectUrl cachedReferenceUrl = config.referenceUrl;
        // 互斥：仅当空闲时才置 true 并入队；已有探测在执行则直接 return false，不排队。
        synchronized (this) {
            if (detecting) {
                return false;
            }
            detecting = true;
        }
        // The task is queued after the flag is set and outside the lock; runDetect clears the flag
        // when it finishes.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runDetect(appContext, detectUrl, config, cachedReferenceUrl, callback);
            }
        });
        return true;
    }
}
