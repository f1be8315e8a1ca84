/*
 * Loads one GlideUrl as an InputStream for Glide by issuing an asynchronous OkHttp call and
 * reporting the outcome to Glide's DataCallback. loadData copies the URL and headers into a
 * Request, stores the callback and enqueues the call with this object as the Callback. onResponse
 * or onFailure then delivers the data or the error. The body and stream are kept in fields so that
 * cleanup can close them, and cancel stops the call in flight.
 */
package cn.DorteMex.glide.okhttp3.integration;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

/**
 * 主要就是一个网络请求 使用OKHttp
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    /**
     * Fetches one GlideUrl over OkHttp. The same object is also the asynchronous Callback, so
     * one instance serves one request.
     */
    public static final String TAG = "OkHttpFetcher";
    public final Call.Factory callFactory;
    public final GlideUrl model;
    public InputStream stream;
    public ResponseBody response;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile because loadData assigns it on one thread while cancel may read it from another.
     */
    public volatile Call call;
    public boolean active = true;

    public OkHttpFetcher(Call.Factory client, GlideUrl model) {
        this.callFactory = client;
        this.model = model;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (response != null) {
            response.close();
        }
        // Dropping the callback after closing resources stops this fetcher from holding Glide's
        // callback once the load is finished.
        callback = null;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
        // Every header attached to the GlideUrl is copied onto the OkHttp request with addHeader.
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before enqueue so that onResponse or onFailure, which run on
        // OkHttp's thread, find it set.
        this.callback = callback;
        call = callFactory.newCall(request);
        // 调试日志移除后遗留的调用
        call.hashCode();
        model.toStringUrl();
        call.enqueue(this);
    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cancel() {
        // Reading the volatile field once means the null check and cancel act on the same Call
        // even if loadData replaces it meanwhile.
        Call localCall = call;
        if (localCall != null) {
            localCall.cancel();
        }
    }

    public final void logResponse(Call call, String desc) {
        if (active) {
            call.request();
            call.hashCode();
            hashCode();
        }
    }

    @Override
    @NonNull
    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network, which its disk cache strategy takes
        // into account.
        return DataSource.REMOTE;
    }


    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // The body is stored before the success check so that cleanup closes it whether the load
        // succeeded or failed.
        this.response = response.body();
        if (response.isSuccessful()) {
            long contentLength = Preconditions.checkNotNull(this.response).contentLength();
            // contentLength is -1 when the server sends no length; ContentLengthInputStream wraps
            // the raw byte stream with that value.
            stream = ContentLengthInputStream.obtain(this.response.byteStream(), contentLength);
            logResponse(call, "OK");
            callback.onDataReady(stream);
        } else {
            logResponse(call, "Fail");
            // A non-success response is reported as an HttpException built from the response's message
            // and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

}
