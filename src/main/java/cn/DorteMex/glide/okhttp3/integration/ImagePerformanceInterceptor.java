/*
 * Sets the User-Agent from OkHttpWrapper on every request, times the call with a StopWatch, and
 * posts a report to a Handler once the response arrives. reportResponse turns the watch into an
 * elapsed value, and reportImageMetrics sends a performance_monitor event for bodies of at least 1
 * MiB or for unsized image URLs.
 */
package cn.DorteMex.glide.okhttp3.integration;

import android.os.Handler;

import java.io.IOException;

import net.tsz.afinal.http.OkHttpWrapper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tracking.TrackingManager;
import tracking.timer.StopWatch;

public class ImagePerformanceInterceptor implements Interceptor {
    /**
     * No Looper is passed, so it binds to the Looper of the thread that constructs the
     * interceptor, which must have one; reports run on that thread.
     */
    Handler handler = new Handler();

    private void reportImageMetrics(long contentLength, double elapsedMills, String url) {

        // The threshold is 1024 × 1024 = 1,048,576 bytes; an unknown length arrives as -1 and
        // never qualifies.
        if (contentLength >= 1024 * 1024) {
            TrackingManager.getInstance().trackClickWithExtra("BigImage",
                    new StringBuilder("{\"url\":\"").append(url).append("\"")
                            .append(",\"ms\":\"").append(elapsedMills).append("\"")
                            .append(",\"rx\":\"").append(contentLength).append("\"").append("}").toString(), "performance_monitor");
        }
        //图片未包含size信息
        if (url.contains("imagehost.example") && !url.contains("@")) {
            // The two checks are independent, so a large unsized image triggers both events.
            TrackingManager.getInstance().trackClickWithExtra("UnsizedImage",
                    new StringBuilder("{\"url\":\"").append(url).append("\"")
                            .append(",\"ms\":\"").append(elapsedMills).append("\"")
                            .append(",\"rx\":\"").append(contentLength).append("\"").append("}").toString(), "performance_monitor");
        }
    }

    private void reportResponse(long contentLength, StopWatch stopWatch, HttpUrl url) {
        reportImageMetrics(contentLength, stopWatch.getElapsed(1), url.toString());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl url = request.url();
        Request.Builder builder = request.newBuilder();

        // header() replaces any User-Agent the caller already set.
        builder.header("User-Agent", OkHttpWrapper.getUA());

        request = builder.build();
        StopWatch stopWatch = new StopWatch();

        stopWatch.start();

        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            e.getLocalizedMessage();
            throw new IOException();
        }

        new StringBuilder(" resp: ")
                .append(response.code()).append(" ").append(request.url())
                .append(" call ").append(chain.call().hashCode())
                .toString();
        stopWatch.stop();
        // Reads only the declared length and leaves the body for the caller.
        long contentLength = response.body().contentLength();
        handler.post(() -> reportResponse(contentLength, stopWatch, url));
        return response;

    }
}
