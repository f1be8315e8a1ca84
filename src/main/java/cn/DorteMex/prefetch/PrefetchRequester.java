/*
 * Builds and sends prefetch HTTP calls with OkHttp for a PrefetchInfo. dispatch picks sendGet or
 * sendPost by the exact method string. Both methods add the same headers in the same order and
 * enqueue the call. The request therefore runs asynchronously and its outcome reaches only
 * PrefetchLogger, while the returned Call lets the caller cancel it.
 */
package cn.DorteMex.prefetch;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PrefetchRequester {

    /**
     * Shared client for every call; its dispatcher runs the enqueued requests and their callbacks.
     */
    public final OkHttpClient client;

    public PrefetchRequester(OkHttpClient okHttpClient) {
        this.client = okHttpClient;
    }

    /**
     * Sends the info's url as a GET. Headers go in this order: prefetch-request true, vehicle
     * class, ttiTrackId when non-empty, jsPreRequest v1 for QUICKJS or v2 for QUICKJS_WITH_BUNDLE
     * sources, then the custom headers.
     */
    public final Call sendGet(PrefetchInfo info) {

        final Request.Builder requestBuilder = new Request.Builder()
                .url(info.getUrl())
                .addHeader("prefetch-request", "true");

        // 默认填充车型信息
        requestBuilder.addHeader(vehicle.classes.PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicle.classes.PriviRaDetailLookup.toHeaderValue(info.getVehicleClass()));
        if (!TextUtils.isEmpty(info.getTtiTrackId())) {
            requestBuilder.addHeader("ttiTrackId", info.getTtiTrackId());
        }
        // 标记js预请求的版本
        if (TextUtils.equals(info.getPreRequestSource(), PreRequestSource.QUICKJS.getSource())) {
            requestBuilder.addHeader("jsPreRequest", "v1");
        } else if (TextUtils.equals(info.getPreRequestSource(), PreRequestSource.QUICKJS_WITH_BUNDLE.getSource())) {
            requestBuilder.addHeader("jsPreRequest", "v2");
        }

        // addHeader appends rather than replaces, so a custom entry named like a default header,
        // such as ttiTrackId, adds a second value. Entries with empty keys or null values are
        // skipped; other values go through toString.
        if (info.getHeaderParams() != null && !info.getHeaderParams().isEmpty()) {
            for (Map.Entry<String, Object> entry : info.getHeaderParams().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        // enqueue returns at once. A failure records the IOException message; a response goes to
        // recordResponse together with the request id.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // 失败
                PrefetchLogger.recordFailure(info.getUrl(), e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // 收到响应
                PrefetchLogger.recordResponse(info.getUrl(), info.getRequestId(), response);
            }
        });

        return call;
    }

    /**
     * The comparison is case-sensitive, so "get", or any other method such as PUT, returns null
     * and sends nothing; callers must handle null.
     */
    public Call dispatch(PrefetchInfo info) {
        if (TextUtils.equals(info.getMethod(), "GET")) {
            return sendGet(info);
        } else if (TextUtils.equals(info.getMethod(), "POST")) {
            return sendPost(info);
        }

        return null;
    }

    /**
     * Adds the same headers as sendGet, plus the info's request body as the POST payload.
     */
    public final Call sendPost(final PrefetchInfo info) {

        final Request.Builder requestBuilder = new Request.Builder()
                .url(info.getUrl())
                .addHeader("prefetch-request", "true");

        // 默认填充车型信息
        requestBuilder.addHeader(vehicle.classes.PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicle.classes.PriviRaDetailLookup.toHeaderValue(info.getVehicleClass()));
        if (!TextUtils.isEmpty(info.getTtiTrackId())) {
            requestBuilder.addHeader("ttiTrackId", info.getTtiTrackId());
        }
        // 标记js预请求的版本
        if (TextUtils.equals(info.getPreRequestSource(), PreRequestSource.QUICKJS.getSource())) {
            requestBuilder.addHeader("jsPreRequest", "v1");
        } else if (TextUtils.equals(info.getPreRequestSource(), PreRequestSource.QUICKJS_WITH_BUNDLE.getSource())) {
            requestBuilder.addHeader("jsPreRequest", "v2");
        }

        if (info.getHeaderParams() != null && !info.getHeaderParams().isEmpty()) {
            for (Map.Entry<String, Object> entry : info.getHeaderParams().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue().toString());
                }
            }
        }

        Request request = requestBuilder
                .post(info.getRequestBody())
                .build();

        Call call = client.newCall(request);
        // These callbacks run on OkHttp's threads, not on the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // 失败
                PrefetchLogger.recordFailure(info.getUrl(), e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // 收到响应
                Objects.toString(response);

                PrefetchLogger.recordResponse(info.getUrl(), info.getRequestId(), response);
            }
        });

        return call;
    }
}
