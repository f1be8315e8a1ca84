/*
 * Acts as an OkHttp interceptor that stamps each request with the User-Agent from OkHttpWrapper,
 * times the call with a StopWatch and passes the size, time and URL to a Handler. reportImage then
 * raises performance_monitor events for large bodies and for image-host URLs that carry no "@".
 */
package cn.DorteMex.glide.okhttp3.integration;

import app.shared.util.helper.ApiHelper;

import android.os.Handler;

import java.io.IOException;

import net.tsz.afinal.http.OkHttpWrapper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import tracking.Tracking;
import tracking.aspect.StopWatch;

public class TrackingIntercept implements Interceptor {
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * interceptor; building it on a thread without a Looper throws.
     */
    Handler handler = new Handler();

    public TrackingIntercept() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl url = originalRequest.url();

        Request.Builder builder = originalRequest.newBuilder();
        builder.header("User-Agent", OkHttpWrapper.getUA());
        Request request = builder.build();
        StopWatch sw = new StopWatch();
        sw.start();

        Response response = null;
        // Any exception from proceed, including runtime ones, is wrapped in an IOException whose
        // message is " io exception " followed by the original message.
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            String msg1 = " io exception ";
            msg1 = ApiHelper.newBuilder(msg1).append(e.getLocalizedMessage()).toString();
            // The original exception is kept as the cause of the rethrown IOException.
            throw new IOException(msg1, e);
        }

        String msg = " resp: ";
        msg = ApiHelper.newBuilder(msg)
                .append(response.code()).append(" ").append(request.url())

                .append(" call ")
                .append(chain.call().hashCode())
                .toString();
        sw.stop();
        final double elapsed =sw.getElapsed(1);
        // OkHttp reports -1 when the length is unknown, which stays below the big-image threshold.
        long rx = response.body().contentLength();
        final long finalRx = rx;
        final String mu = url.toString();
        // Reporting is posted to the handler, so the response is returned without waiting on
        // tracking.
        handler.post(() -> {
            reportImage(finalRx, elapsed,mu);
            return;
        });

        return response;
    }

    private void reportImage(long rx, double elapsed,String mu) {
        // The threshold is 1 * 1024 * 1024 = 1,048,576 bytes; a 2,000,000-byte body is reported
        // and a -1 length is not.
        if (rx >= 1 * 1024 * 1024) {
            Tracking.track("BigImage", "{\"url\":\"" + mu
                            + "\",\"ms\":\"" + elapsed
                            + "\",\"rx\":\"" + rx + "\"}",
                    "performance_monitor");
        }

        // A URL on the image host without "@" is reported as unsized; one response can raise both
        // this event and the big-image event.
        if (mu.contains("images.example") && !mu.contains("@")) {
            Tracking.track("UnsizedImage", "{\"url\":\"" + mu
                            + "\",\"ms\":\"" + elapsed
                            + "\",\"rx\":\"" + rx + "\"}",
                    "performance_monitor");
        }

    }
}
