/*
 * Holds one process-wide OkHttp client and a main-looper Handler, and runs prepared RequestCall
 * objects either blocking or queued. Whichever of initClient or getInstance runs first fixes the
 * client for good. On a 2xx response the body is read as a string and logged. Both success
 * overloads of HPOkHttpCallback are then called in turn before the body is closed. Non-2xx
 * responses report the HTTP code, and I/O errors report LOCAL_ERR, both through the five-argument
 * onFailure; cancellation matches a request's tag against queued and running calls.
 */
package com.dortemex.paysdk.net.http;

import android.os.Handler;
import android.os.Looper;

import com.dortemex.paysdk.net.http.builder.GetBuilder;
import com.dortemex.paysdk.net.http.builder.PostFormBuilder;
import com.dortemex.paysdk.net.http.callback.HPOkHttpCallback;
import com.dortemex.paysdk.net.http.request.RequestCall;
import com.dortemex.paysdk.utils.WLLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtil {

    //本地失败错误码
    public static final int LOCAL_ERR = -404;
    private static final String TAG = "OkHttp$OkHttpUtil";

    /**
     * Volatile so the double-checked locking in initClient hands other threads a fully built
     * instance.
     */
    private static volatile OkHttpUtil mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private OkHttpUtil(OkHttpClient okHttpClient) {
        // A null argument falls back to a default client with no custom settings.
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder().build();
        } else {
            mOkHttpClient = okHttpClient;
        }
        // Bound to the main looper so anything posted through it runs on the UI thread, whichever
        // thread created the singleton.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpUtil getInstance() {
        return initClient(null);
    }

    /**
     * The argument counts only on the call that creates the instance; after getInstance() has run,
     * initClient(custom) returns the existing instance and custom is ignored.
     */
    public static OkHttpUtil initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (OkHttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtil(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    /**
     * The int is boxed to an Integer and matched with equals, so type 2 cancels calls tagged
     * Integer 2 but not ones tagged 2L or "2".
     */
    public void cacelReqWithId(int requestType) {
        cancelReqWithTag(requestType);
    }

    /**
     * Scans both queued and running calls so a match is cancelled whether or not the dispatcher
     * has started it; tag must be non-null since equals is called on it.
     */
    public void cancelReqWithTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAllRequests() {
        WLLog.e(TAG, "Cancel all requests");
        mOkHttpClient.dispatcher().cancelAll();
    }


    /**
     * Blocks until the response arrives, so it belongs off the main thread, where Android rejects
     * network I/O; a null requestCall returns without any callback.
     */
    public void requestSync(RequestCall requestCall, final HPOkHttpCallback callback, final int type, final String url, final boolean needCache) {
        if (requestCall == null) {
            return;
        }

        try {
            Response response = requestCall.getCall().execute();
            // Non-2xx codes, for example 500, are reported with that HTTP code rather than
            // LOCAL_ERR.
            if (!response.isSuccessful()) {
                IOException ex = new IOException("request failed, response code id:" + response.code());
                callback.onFailure(ex, ex.toString(), type, url, response.code());
                response.close();
            } else {
                response.message();
                response.isRedirect();
                ResponseBody responseBody = response.body();
                // string() reads the whole body and can be consumed only once, so the same String
                // goes to both success callbacks.
                String string = responseBody.string();
                int responseCode=response.code();
                Headers responseHeader=response.headers();
                WLLog.e(TAG+"(Sync)", requestCall.getOkHttpRequest().toString()
                        + "\nonSuccess --> "
                        +"\nresponseCode:{"+responseCode+"}"
                        + "\nresponseHeader:{"+responseHeader.toString()+"}"
                        + "\nresponseString:{" + string + "}");
                callback.onSuccess(responseCode, string, responseBody, type, url, needCache);
                // The status code fills both the requestType and status arguments here.
                callback.onSuccess(responseCode, string, responseBody, type, responseCode, responseHeader, responseBody);
                // Closed only after both callbacks return, releasing the connection.
                responseBody.close();
            }
        } catch (IOException e) {
            callback.onFailure(e, e.toString(), type, url, LOCAL_ERR);
            e.getMessage();
        }
    }

    /**
     * Fire-and-forget variant: it only logs, and failures, cancelled calls and non-2xx responses
     * are closed without telling the caller.
     */
    public void requestAsync(RequestCall requestCall) {
        if (requestCall == null) {
            return;
        }

        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WLLog.e(TAG, requestCall.getOkHttpRequest().toString() + "\nonFailure --> e:{" + e.getMessage() + "}");
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }

                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }

                ResponseBody responseBody = response.body();
                int responseCode = response.code();
                Headers responseHeader = response.headers();
                WLLog.e(TAG, requestCall.getOkHttpRequest().toString()
                        + "\nonSuccess --> "
                        + "responseCode:{" + responseCode + "}\nresponseHeader:{" + responseHeader.toString() + "}");
                // The body is closed unread; only the code and headers were logged.
                responseBody.close();
            }
        });
    }

    /**
     * Returns at once and reports on an OkHttp dispatcher thread, so the callback must switch to
     * the UI thread itself, as the UICallback adapters do with runOnUiThread.
     */
    public void requestAsync(RequestCall requestCall, final HPOkHttpCallback finalCallback, final int type, final String url, final boolean needCache) {
        if (requestCall == null) {
            return;
        }
        // Without a callback the request is never enqueued.
        if (finalCallback == null) {
            return;
        }

        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                WLLog.e(TAG, requestCall.getOkHttpRequest().toString() + "\nonFailure --> e:{" + e.getMessage() + "}");
                finalCallback.onFailure(e, e.toString(), type, url, LOCAL_ERR);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A call cancelled after its response arrived is still reported as a failure with
                // LOCAL_ERR, matching the failure path OkHttp takes for earlier cancellation.
                if (call.isCanceled()) {
                    IOException e = new IOException("Canceled");
                    response.close();
                    finalCallback.onFailure(e, e.toString(), type, url, LOCAL_ERR);
                    return;
                }

                if (!response.isSuccessful()) {
                    IOException e = new IOException("request failed, response code id:" + response.code());
                    finalCallback.onFailure(e, e.toString(), type, url, response.code());
                    response.close();
                    return;
                }

                response.message();
                response.isRedirect();
                ResponseBody responseBody = response.body();
                String string = responseBody.string();
                int responseCode = response.code();
                Headers responseHeader = response.headers();
                WLLog.e(TAG, requestCall.getOkHttpRequest().toString()
                        + "\nonSuccess --> "
                        + "responseCode:{" + responseCode + "}\nresponseHeader:{" + responseHeader.toString() + "}responseString:{" + string + "}");
                finalCallback.onSuccess(responseCode, string, responseBody, type, url, needCache);
                finalCallback.onSuccess(responseCode, string, responseBody, type, responseCode, responseHeader, responseBody);
                responseBody.close();
            }
        });
    }

    /**
     * Method-name strings for verbs other than GET and POST, which have their own builders above.
     */
    public static class OTHER_REQUEST_METHOD {
        public static final String HEAD = "HEAD";
        public static final String DELETE = "DELETE";
        public static final String PUT = "PUT";
        public static final String PATCH = "PATCH";
    }

}
