/*
 * Sends HTTP requests asynchronously through one shared OkHttpClient and hands results back on the
 * main thread. The static entry points forward to a lazily created singleton. Each builder turns a
 * URL plus form fields, a JSON string or an object map into a Request and passes it to enqueue.
 * enqueue reads the reply text and converts it to callback.type, keeping raw text for String and
 * using JsonUtils.fromJsonType otherwise. It then posts onSuccess or onFailure through
 * mainHandler. cancelByTag walks two call lists from the client and cancels those whose request
 * value equals the given object.
 */
package com.android.tuhukefu.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.callback.ApiCallback;
import com.android.tuhukefu.common.KeFuConstants;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static HttpUtils instance;
    private final String tag = getClass().getName();

    /**
     * Read by the interceptor for every request it sees; matching uses List.contains, so a path
     * must equal an entry exactly, case included.
     */
    private List<String> levelOnePaths;

    /**
     * Each static entry point returns at once; the result arrives later through callback on the
     * main thread.
     */
    public static void getAsync(String url, ApiCallback callback) {
        HttpUtils.getInstance().enqueueGet(url, callback);
    }

    /**
     * params are turned into a query string; a null map throws here in the caller's thread,
     * because buildGetRequest reads its entrySet directly.
     */
    public static void getWithParamsAsync(String url, ApiCallback callback, Map<String, String> params) {
        HttpUtils.getInstance().enqueueGetWithParams(url, callback, params);
    }

    public static void postAsync(String url, ApiCallback callback, Map<String, String> params) {
        HttpUtils.getInstance().enqueuePost(url, callback, params);
    }

    public static void postJsonAsync(String url, ApiCallback callback, String json) {
        HttpUtils.getInstance().enqueueJson(url, callback, json);
    }

    /**
     * Map values may be any object; the whole map is serialized into one JSON body.
     */
    public static void postJsonObjectAsync(String url, ApiCallback callback, Map<String, Object> params) {
        HttpUtils.getInstance().enqueueJsonObject(url, callback, params);
    }

    public static void patchAsync(String url, ApiCallback callback, Map<String, String> params) {
        HttpUtils.getInstance().enqueuePatch(url, callback, params);
    }

    public static void putAsync(String url, ApiCallback callback, Map<String, String> params) {
        HttpUtils.getInstance().enqueuePut(url, callback, params);
    }

    /**
     * Synchronized so that concurrent first calls still share one instance, and with it one client
     * and one handler.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    private OkHttpClient getClient() {
        return client;
    }

    private OkHttpClient client;
    private Handler mainHandler;

    private HttpUtils() {
        // Arrays.asList wraps the constant array as a fixed-size list, which this class only
        // reads.
        if (levelOnePaths == null)
            levelOnePaths = Arrays.asList(KeFuConstants.API_PATHS);
        OkHttpClient.Builder builder = new OkHttpClient().t();
        client = builder.J(30, TimeUnit.SECONDS)
                .C(30, TimeUnit.SECONDS)
                .i(60, TimeUnit.SECONDS)
                .a(new Interceptor() {
                    // KeFuClient values are fetched again on every intercepted request, and a null
                    // value is replaced by an empty string.
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                        // api_level is "1" for the listed paths, "2" for all others
                        Request.Builder requestBuilder = chain.request().h()
                                .a("App-Version", KeFuClient.m().f() == null ? "" : KeFuClient.m().f())
                                .a("Sdk-Version", "1.19.0")
                                .a("Sdk-Type", KeFuClient.m().x() != null ? KeFuClient.m().x() : "")
                                .a("api_level", levelOnePaths.contains(chain.request().k().R().getPath()) ? "1" : "2");
                        return chain.c(requestBuilder.b());
                    }
                })
                .d();
        // Bound to the main looper so deliverError and deliverSuccess run callbacks on the UI
        // thread, whatever thread the OkHttp callback used.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void enqueueGet(String url, ApiCallback callback) {
        Request.Builder requestBuilder = new Request.Builder().q(url).p(url);
        enqueue(callback, requestBuilder.b());
    }

    private void enqueueGetWithParams(String url, ApiCallback callback, Map<String, String> params) {
        Request request = buildGetRequest(url, params);
        enqueue(callback, request);
    }

    //post请求
    private void enqueuePost(String url, ApiCallback callback, Map<String, String> params) {
        Request request = buildPostRequest(url, params);
        enqueue(callback, request);
    }

    private void enqueueJson(String url, ApiCallback callback, String json) {
        Request request = buildJsonRequest(url, json);
        enqueue(callback, request);
    }

    private void enqueueJsonObject(String url, ApiCallback callback, Map<String, Object> params) {
        Request request = buildJsonObjectRequest(url, params);
        enqueue(callback, request);
    }

    /**
     * 同样的put请求
     */
    private void enqueuePut(String url, ApiCallback callback, Map<String, String> params) {
        Request request = buildPutRequest(url, params);
        enqueue(callback, request);
    }

    private void enqueuePatch(String url, ApiCallback callback, Map<String, String> params) {
        Request request = buildPatchRequest(url, params);
        enqueue(callback, request);
    }

    /**
     * Both Callback hooks route every outcome through deliverError or deliverSuccess, so
     * ApiCallback methods never run on the network thread.
     */
    private void enqueue(final ApiCallback callback, Request request) {
        getClient().a(request).B1(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {
                //请求失败
                if (!call.isCanceled()) {
                    // A cancelled call, for example one stopped by cancelByTag, reports nothing to
                    // the callback.
                    deliverError(callback, e);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    String json = response.a().string();
                    String url = call.request().k().toString();

                    String message = url + " 请求返回的结果是----" + json;

                    //请求成功
                    if (TextUtils.isEmpty(json)) {
                        // An empty reply is reported through onFailure with the server-error
                        // message, never passed to onSuccess.
                        deliverError(callback, new Exception("服务器异常，请稍后再试"));
                    } else {
                        // With a null callback nothing is delivered on success; deliverError makes
                        // its own null check.
                        if (callback != null) {
                            // callback.type picks the result form: with String.class a reply of
                            // {"a":1} is delivered unchanged as text, while any other type is
                            // parsed first.
                            if (callback.type == String.class) {
                                deliverSuccess(callback, json);
                            } else {
                                Object parsed = JsonUtils.fromJsonType(json, callback.type);

                                // A null from JsonUtils.fromJsonType gets the same server-error
                                // message as an empty reply.
                                if (parsed == null) {
                                    deliverError(callback, new Exception("服务器异常，请稍后再试"));
                                } else {
                                    deliverSuccess(callback, parsed);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading or converting the reply goes to onFailure
                    // instead of escaping the OkHttp callback thread.
                    deliverError(callback, e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 传输出错了
     */
    private void deliverError(final ApiCallback callback, final Exception exception) {
        // Posted to the main looper, so onFailure runs on the UI thread even though this method is
        // called from the OkHttp callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }
        });
    }

    /**
     * 传输成功了
     */
    private void deliverSuccess(final ApiCallback callback, final Object result) {
        // Same main-thread hop as deliverError, for onSuccess.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Joins key=value pairs with '&'. Values are URL-encoded as UTF-8, keys are appended as given,
     * and entries with null values are skipped. For {q: "a b", page: "2"}, in map iteration order,
     * this gives url?q=a+b&page=2. params must not be null.
     */
    private Request buildGetRequest(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();

        for (Map.Entry<String, String> entryTemp : entrySet) {
            try {
                if (entryTemp.getValue() == null) {
                    continue;
                }

                sb.append(entryTemp.getKey()).append("=");
                sb.append(URLEncoder.encode(entryTemp.getValue(), "UTF-8")).append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (sb.length() > 0) {
            // Drops the '&' left after the last pair.
            sb.deleteCharAt(sb.length() - 1);
        }
        String urlTemp = "?" + sb;

        String fullUrl = url;
        if (!TextUtils.isEmpty(urlTemp)) {
            fullUrl = url + urlTemp;
        }

        // the tag stays the url without query parameters
        Request.Builder requestBuilder = new Request.Builder().q(fullUrl).p(url);

        return requestBuilder.b();
    }

    /**
     * Form-encodes the non-null entries of params; params must not be null, since its entrySet is
     * read directly.
     */
    private Request buildPostRequest(String url, Map<String, String> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entryTemp : entrySet) {
            if (entryTemp.getValue() == null) {
                continue;
            }

            formBuilder.a(entryTemp.getKey(), entryTemp.getValue());
        }

        FormBody formBody = formBuilder.c();
        Request.Builder requestBuilder = new Request.Builder()
                .q(url).p(url)
                .e(formBody);
        return requestBuilder.b();
    }

    /**
     * The body is labelled as UTF-8 JSON, and json is sent as given without any check of its
     * content.
     */
    private Request buildJsonRequest(String url, String json) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder builder = new Request.Builder()
                .q(url).p(url)
                .e(requestBody);

        return builder.b();
    }

    /**
     * A null map is replaced by an empty one, so it still goes through JsonUtils.mapToJson instead
     * of failing.
     */
    private Request buildJsonObjectRequest(String url, Map<String, Object> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        String paramsTemp = JsonUtils.mapToJson(params);
        return buildJsonRequest(url, paramsTemp);
    }

    /**
     * Builds the form exactly as buildPostRequest does; only the builder method given the body
     * differs.
     */
    private Request buildPutRequest(String url, Map<String, String> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entryTemp : entrySet) {
            if (entryTemp.getValue() == null) {
                continue;
            }

            formBuilder.a(entryTemp.getKey(), entryTemp.getValue());
        }

        FormBody formBody = formBuilder.c();
        Request.Builder requestBuilder = new Request.Builder()
                .q(url).p(url)
                .m(formBody);

        return requestBuilder.b();
    }

    /**
     * Same form building as buildPostRequest and buildPutRequest, with another builder method
     * applied to the body.
     */
    private Request buildPatchRequest(String url, Map<String, String> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        for (Map.Entry<String, String> entryTemp : entrySet) {
            if (entryTemp.getValue() == null) {
                continue;
            }

            formBuilder.a(entryTemp.getKey(), entryTemp.getValue());
        }

        FormBody formBody = formBuilder.c();
        Request.Builder requestBuilder = new Request.Builder()
                .q(url).p(url)
                .l(formBody);
        return requestBuilder.b();
    }

    /**
     * A null tag returns at once. Otherwise each call in both lists returned by the client is
     * compared with tag.equals and cancelled on a match. A cancelled call that then fails skips
     * onFailure in enqueue.
     */
    public void cancelByTag(Object tag) {
        if (tag == null) return;

        for (Call call : getClient().k().k()) {
            if (tag.equals(call.request().i())) {
                call.cancel();
            }
        }

        for (Call call : getClient().k().m()) {
            if (tag.equals(call.request().i())) {
                call.cancel();
            }
        }
    }

}
