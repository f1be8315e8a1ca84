/*
 * Wraps one shared OkHttpClient for asynchronous requests with query, form or JSON parameters.
 * Each static entry point gets the lazily created singleton, builds an okhttp3 Request through a
 * build*Request helper and passes it to enqueue, which attaches a ResponseCallback. That callback
 * reads the body and calls deliverResult or deliverError, which post ResultDelivery or
 * ErrorDelivery to a main-looper Handler, so ResultCallback methods run on the main thread. Every
 * request is tagged with the url it was given, without any query string.
 */
package com.android.tuhukefu.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.callback.ResultCallback;
import com.android.tuhukefu.common.KeFuConstant;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    final String className = OkHttpUtils.class.getName();

    private OkHttpClient client;
    Handler mainHandler;
    private static OkHttpUtils instance;
    /**
     * Request paths from KeFuConstant.API_PATHS; the interceptor sends api_level "1" for these
     * paths and "2" for all others.
     */
    private List<String> apiLevelPaths;

    private OkHttpUtils() {
        if (apiLevelPaths == null) {
            apiLevelPaths = Arrays.asList(KeFuConstant.API_PATHS);
        }

        // Built once for the singleton, so the same settings and interceptor apply to every call
        // made through this class.
        client = new OkHttpClient()
                .r()
                .e(30L, TimeUnit.SECONDS)
                .d(30L, TimeUnit.SECONDS)
                .b(60L, TimeUnit.SECONDS)
                .a(new Interceptor() {
                    // Runs for every call on this client. A null app version or SDK type from
                    // KeFuClient is sent as an empty header value. The api_level lookup compares
                    // exact path strings, so a trailing slash or a different letter case gives
                    // "2".
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // 给每个请求附加版本信息和接口级别的请求头
                        Request request = chain.request()
                                .f()
                                .a("App-Version", KeFuClient.getInstance().getAppVersion() == null ? "" : KeFuClient.getInstance().getAppVersion())
                                .a("Sdk-Version", "1.12.4")
                                .a("Sdk-Type", KeFuClient.getInstance().getSdkType() == null ? "" : KeFuClient.getInstance().getSdkType())
                                .a("api_level", apiLevelPaths.contains(chain.request().h().u().getPath()) ? "1" : "2")
                                .a();
                        return chain.proceed(request);
                    }
                })
                .a();
        // Handler on the main looper; deliverResult and deliverError post through it so that
        // callbacks may touch views.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * synchronized ensures that concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    private OkHttpClient getClient() {
        return client;
    }

    private void enqueuePostForm(String url, final ResultCallback resultCallback, Map<String, String> params) {
        Request request = buildPostRequest(url, params);
        enqueue(resultCallback, request);
    }

    private void enqueuePostJson(String url, final ResultCallback resultCallback,
                                 Map<String, Object> params) {
        Request request = buildJsonRequest(url, params);
        enqueue(resultCallback, request);
    }

    private void enqueueGet(String url, final ResultCallback resultCallback, Map<String, String> params) {
        Request request = buildGetRequest(url, params);
        enqueue(resultCallback, request);
    }

    private void enqueueGetNoParams(String url, final ResultCallback resultCallback) {
        String requestInfo = "" + url;
        // No parameter map is involved, so the url is used unchanged and also serves as the tag.
        Request request = new Request.Builder().b(url).tag(url).a();
        enqueue(resultCallback, request);
    }

    private void enqueuePut(String url, final ResultCallback resultCallback, Map<String, String> params) {
        Request request = buildPutRequest(url, params);
        enqueue(resultCallback, request);
    }

    private void enqueueDelete(String url, final ResultCallback resultCallback, Map<String, String> params) {
        Request request = buildDeleteRequest(url, params);
        enqueue(resultCallback, request);
    }

    private void enqueueRawJson(String url, final ResultCallback resultCallback, String rawJsonString) {
        Request request = buildRawJsonRequest(url, rawJsonString);
        enqueue(resultCallback, request);
    }

    /**
     * post 异步请求
     *
     * @param url            请求的url
     * @param resultCallback 请求的回调
     * @param params         请求的参数
     */
    public static void postAsync(String url, ResultCallback resultCallback,
                                 Map<String, String> params) {
        getInstance().enqueuePostForm(url, resultCallback, params);
    }

    /**
     * post 异步请求
     *
     * @param url            请求的url
     * @param resultCallback 请求的回调
     * @param params         请求的参数
     */
    public static void postJsonAsync(String url, ResultCallback resultCallback,
                                     Map<String, Object> params) {
        getInstance().enqueuePostJson(url, resultCallback, params);
    }

    /**
     * get 异步请求
     *
     * @param url            请求的url
     * @param resultCallback 请求的回调
     * @param params         请求的参数
     */
    public static void getAsync(String url, ResultCallback resultCallback,
                                Map<String, String> params) {
        getInstance().enqueueGet(url, resultCallback, params);
    }

    /**
     * get 异步请求
     *
     * @param url            请求的url
     * @param resultCallback 请求的回调
     */
    public static void getAsync(String url, ResultCallback resultCallback) {
        getInstance().enqueueGetNoParams(url, resultCallback);
    }

    /**
     * put 异步请求
     *
     * @param url            请求的url
     * @param resultCallback 请求的回调
     * @param params         请求的参数
     */
    public static void putAsync(String url, ResultCallback resultCallback, Map<String, String> params) {
        getInstance().enqueuePut(url, resultCallback, params);
    }

    /**
     * delete 异步请求
     *
     * @param url            请求的url
     * @param resultCallback 请求的回调
     * @param params         请求的参数
     */
    public static void deleteAsync(String url, ResultCallback resultCallback, Map<String, String> params) {
        getInstance().enqueueDelete(url, resultCallback, params);
    }

    /**
     * 提交自己拼接的 json String
     */
    public static void postRawJsonAsync(String url, ResultCallback resultCallback,
                                        String rawJsonString) {
        getInstance().enqueueRawJson(url, resultCallback, rawJsonString);
    }

    /**
     * 取消请求
     */
    public void cancelRequests(Object tag) {
        // A null tag cancels nothing.
        if (null == tag)
            return;

        // Calls from both collections returned by client.i() are checked, and each one whose
        // request's g() value equals tag is cancelled. If a cancelled call then fails,
        // ResponseCallback.onFailure sees isCanceled and delivers nothing.
        for (Call call : client.i().e()) {
            if (tag.equals(call.request().g())) {
                call.cancel();
            }
        }

        for (Call call : client.i().g()) {
            if (tag.equals(call.request().g())) {
                call.cancel();
            }
        }
    }

    private void enqueue(final ResultCallback resultCallback, Request request) {
        // OkHttp runs the ResponseCallback on a worker thread; results reach the main thread only
        // through deliverResult and deliverError below.
        client.newCall(request).enqueue(new ResponseCallback(this, resultCallback));
    }

    void deliverResult(final ResultCallback resultCallback, final Object response) {
        mainHandler.post(new ResultDelivery(this, resultCallback, response));
    }

    void deliverError(final ResultCallback resultCallback, final Exception error) {
        mainHandler.post(new ErrorDelivery(this, resultCallback, error));
    }

    private Request buildGetRequest(String url, Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        // params must be non-null, because entrySet is called directly. Null values are skipped,
        // and values are URL-encoded as UTF-8 while keys are appended as given. Example: {q:"a b",
        // page:null} builds "q=a+b&", and the trailing '&' is removed next.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                if (entry.getValue() == null) {
                    continue;
                }
                stringBuilder.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"))
                        .append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // The query string starts with '?', so the example gives url + "?q=a+b"; when no
        // parameters remain, the url ends in a bare '?'.
        String realUrl = "?" + stringBuilder;

        if (!TextUtils.isEmpty(realUrl)) {
            realUrl = url + realUrl;
        } else {
            realUrl = url;
        }

        String requestInfo = "" + realUrl;
        // The tag is the url without its query, so requests to one endpoint share a tag whatever
        // their parameters.
        return new Request.Builder().b(realUrl).tag(url).a();
    }

    private Request buildPostRequest(String url, Map<String, String> params) {
        String requestInfo = "" + url;

        // Entries with null values are left out of the form; params must be non-null.
        FormBody.Builder builder = new FormBody.Builder(null);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            builder.a(entry.getKey(), entry.getValue());
            String paramInfo = "Post请求的参数是" + entry.getKey() + "=" + entry.getValue();
        }

        FormBody formBody = builder.a();
        return new Request.Builder()
                .b(url)
                .tag(url)
                .c(formBody)
                .a();
    }

    private Request buildPutRequest(String url, Map<String, String> params) {
        String requestInfo = "" + url;

        // Builds the form the same way as buildPostRequest; only the builder call that attaches
        // the body differs (d instead of c).
        FormBody.Builder builder = new FormBody.Builder(null);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            builder.a(entry.getKey(), entry.getValue());
            String paramInfo = "" + entry.getKey() + "=" + entry.getValue();
        }

        FormBody formBody = builder.a();
        return new Request.Builder()
                .b(url)
                .tag(url)
                .d(formBody)
                .a();
    }

    private Request buildDeleteRequest(String url, Map<String, String> params) {
        String requestInfo = "" + url;

        // Builds the form the same way as buildPostRequest, with the body attached through the
        // builder's a.
        FormBody.Builder builder = new FormBody.Builder(null);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            builder.a(entry.getKey(), entry.getValue());
            String paramInfo = "Delete请求的参数是" + entry.getKey() + "=" + entry.getValue();
        }

        FormBody formBody = builder.a();
        return new Request.Builder()
                .b(url)
                .tag(url)
                .a(formBody)
                .a();
    }

    private Request buildRawJsonRequest(String url, String rawJsonString) {
        String requestInfo = "" + url;
        String paramInfo = "Post请求的参数是" + rawJsonString;

        // The string is sent as given with content type application/json; charset=utf-8, and
        // nothing checks that it is valid JSON.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), rawJsonString);
        return new Request.Builder()
                .b(url)
                .tag(url)
                .c(requestBody)
                .a();
    }

    private Request buildJsonRequest(String url, Map<String, Object> params) {
        // A null map is replaced by an empty one, which is then serialized by JsonUtils.mapToJson.
        if (params == null) {
            params = new HashMap<>();
        }
        String rawJsonString = JsonUtils.mapToJson(params);
        return buildRawJsonRequest(url, rawJsonString);
    }
}
