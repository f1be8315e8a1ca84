/*
 * Sends HTTP requests asynchronously through one shared OkHttpClient and hands each outcome to a
 * ResponseCallback on the Android main thread. Static entry points fetch the lazily created
 * singleton, and each execute method turns a URL plus query, form or JSON parameters into a
 * Request with a build method and passes it to enqueue. enqueue reads the response body and
 * converts it to callback.type with JsonUtils unless that type is String. It routes the value or
 * any failure through postResult or postError, which post to a main-looper handler. cancel stops
 * calls whose request carries a given tag, and a call that fails after being cancelled produces no
 * callback.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import callback.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;

public final class HttpClient {

    public final String tag = HttpClient.class.getName();

    /**
     * Shared by every request this instance sends; built once in the constructor and returned by
     * getClient.
     */
    public OkHttpClient client;
    /**
     * Bound to the main looper, so every callback posted through postResult and postError runs on
     * the UI thread rather than on the OkHttp thread that received the response.
     */
    public Handler handler;

    /**
     * Created on the first getInstance call; every static request method goes through it.
     */
    public static HttpClient instance;

    public HttpClient() {
        // Passes 30 seconds to R0 and to j0, 60 seconds to k and an interceptor to c, then builds
        // the client from this builder.
        OkHttpClient.Builder builder = new OkHttpClient.Builder(new OkHttpClient());
        builder
                .R0(30, TimeUnit.SECONDS)
                .j0(30, TimeUnit.SECONDS)
                .k(60, TimeUnit.SECONDS)
                .c(new Interceptor() {
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        Request request = chain.request();

                        // Builds a new request from the incoming one, calls no setters on the
                        // builder and continues the chain with it.
                        Request.Builder builder = new Request.Builder(request);

                        return chain.proceed(builder.build());
                    }
                });
        client = new OkHttpClient(builder);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls from different threads cannot create two
     * clients; later calls return the same instance.
     */
    public static synchronized HttpClient getInstance() {
        if (instance == null)
            instance = new HttpClient();
        return instance;
    }

    /**
     * Like the other static methods, this forwards to the matching execute method on the shared
     * instance, creating that instance on first use.
     */
    public static void putForm(String url, ResponseCallback callback,
                               Map<String, String> params) {
        getInstance().executePutForm(url, callback, params);
    }

    public static void getWithHeaders(String url, ResponseCallback callback, Map<String, String> headers) {
        getInstance().executeGetWithHeaders(url, callback, headers);
    }

    /**
     * Delivers the exception on the main thread; a null callback is skipped, so enqueue can call
     * this without checking.
     */
    public final void postError(final ResponseCallback callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onError(e);
            }
        });
    }

    public static void postForm(String url, ResponseCallback retState, Map<String, String> params) {
        getInstance().executePostForm(url, retState, params);
    }

    public static void get(String url, ResponseCallback callback) {
        getInstance().executeGet(url, callback);
    }

    public static void getWithQuery(String url, ResponseCallback resState,
                                    Map<String, String> params) {
        getInstance().executeGetQuery(url, resState, params);
    }

    public static void postJson(String url, ResponseCallback resState,
                                String json) {
        getInstance().executePostJson(url, resState, json);
    }

    /**
     * Counterpart of postError for successes; res is already either the raw String or the object
     * parsed to callback.type.
     */
    public final void postResult(final ResponseCallback callback, final Object res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onSuccess(res);
            }
        });
    }

    /**
     * Passes each non-null entry to a(key, value) and drops entries whose value is null, so {Auth:
     * "x", Trace: null} contributes only Auth. The URL goes to both B and A, and a null headers
     * map throws NullPointerException at the loop.
     */
    public final Request buildGetRequestWithHeaders(String url, Map<String, String> headers) {

        Request.Builder builder = new Request.Builder().B(url).A(url);

        for (Map.Entry<String, String> entry : headers.entrySet()) {

            if (entry.getValue() == null)
                continue;
            builder.a(entry.getKey(), entry.getValue());
        }

        return builder.build();
    }

    public static void postJsonMap(String url, final ResponseCallback responseCallback,
                                   Map<String, Object> params) {
        getInstance().executePostJsonMap(url, responseCallback, params);
    }

    public static void getWithObjects(String url, final ResponseCallback responseCallback,
                                      Map<String, Object> params) {
        getInstance().executeGetObjects(url, responseCallback, params);
    }

    public final Request buildJsonPostRequest(String url, String json) {
        // The json string is used as given, without validation, under the media type
        // "application/json; charset=utf-8".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return new Request.Builder()
                .B(url)
                .A(url)
                .r(body)
                .build();
    }

    public final Request buildJsonPostFromMap(String url, Map<String, Object> urlMap) {
        // A null map is replaced by an empty one, so the body becomes "{}"; because JsonUtils
        // serializes nulls, a null value is written as null rather than dropped.
        if (urlMap == null) {
            urlMap = new HashMap<>();
        }

        String json = JsonUtils.mapToJson(urlMap);

        return buildJsonPostRequest(url, json);
    }

    /**
     * Form-encodes each non-null entry exactly as buildFormPostRequest does, but hands the body to
     * s instead of r.
     */
    public final Request buildFormPutRequest(String url, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null)
                continue;

            builder.add(entry.getKey(), entry.getValue());
        }
        FormBody formBody = builder.build();

        return new Request.Builder()
                .B(url)
                .A(url)
                .s(formBody)
                .build();
    }

    /**
     * Compares the tag with o() of the request of every call in the lists from client.U().n() and
     * client.U().p() and cancels each match; a null tag returns at once. A cancelled call that
     * then fails reaches no callback, because onFailure in enqueue checks isCanceled.
     */
    public void cancel(Object tag) {
        if (tag == null) return;
        for (Call call : client.U().n()) {
            if (tag.equals(call.request().o()))
                call.cancel();
        }
        for (Call call : client.U().p()) {
            if (tag.equals(call.request().o()))
                call.cancel();
        }
    }

    public final void executeGetWithHeaders(String url, ResponseCallback callback, Map<String, String> headers) {
        enqueue(callback, buildGetRequestWithHeaders(url, headers));
    }

    public final OkHttpClient getClient() {
        return this.client;
    }

    public final void executeGet(String url, final ResponseCallback callback) {
        // Builds a request with no query or body; the same URL goes to both B and A.
        enqueue(callback, new Request.Builder()
                .B(url)
                .A(url)
                .build());
    }

    public final void enqueue(final ResponseCallback callback, Request request) {
        // Returns immediately; the request runs on OkHttp's threads, and results reach the caller
        // only through postResult or postError.
        getClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, IOException e) {
                        // A failure after cancel() is swallowed, so the caller gets neither
                        // onError nor onSuccess.
                        if (!call.isCanceled())
                            postError(callback, e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        try {
                            // The body is read as a string from the response's h field before any
                            // check; an exception from reading or parsing falls to the catch
                            // below.
                            String content = response.h.string();

                            Objects.toString(call.request().b);

                            // An empty or missing body counts as an error and is reported with an
                            // empty-message Exception, even when the callback expects a String.
                            if (TextUtils.isEmpty(content)) {
                                postError(callback, new Exception(""));
                                return;
                            }

                            // With a null callback, a non-empty body is read and then discarded.
                            if (callback != null) {
                                // This is an identity check, so only a callback typed exactly
                                // String gets the raw text; any other type, including Object, goes
                                // through Gson.
                                if (callback.type == String.class) {
                                    postResult(callback, content);
                                } else {
                                    // Malformed text makes fromJsonType throw JsonSyntaxException,
                                    // which the catch handles; a null result is reported as an
                                    // error rather than delivered.
                                    Object result = JsonUtils.fromJsonType(content, callback.type);
                                    if (result == null) {
                                        postError(callback, new Exception(""));
                                    } else {
                                        postResult(callback, result);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors and read errors take the same path and reach onError on
                            // the main thread.
                            postError(callback, e);
                            e.printStackTrace();
                        }

                    }
                });
    }

    public final void executeGetQuery(String url, ResponseCallback resState, Map<String, String> params) {
        enqueue(resState, buildGetRequest(url, params));
    }

    public final void executeGetObjects(String url, ResponseCallback resState, Map<String, Object> params) {
        enqueue(resState, buildGetRequestObjects(url, params));
    }

    public final void executePostJson(String url, ResponseCallback resState, String json) {
        enqueue(resState, buildJsonPostRequest(url, json));
    }

    public final void executePostJsonMap(String url, ResponseCallback resState, Map<String, Object> params) {
        enqueue(resState, buildJsonPostFromMap(url, params));
    }

    public final void executePostForm(String url, ResponseCallback resState, Map<String, String> params) {
        enqueue(resState, buildFormPostRequest(url, params));
    }

    public final void executePutForm(String url, ResponseCallback resState,
                                Map<String, String> params) {
        enqueue(resState, buildFormPutRequest(url, params));
    }

    /**
     * Joins the non-null entries as key=value pairs in the map's iteration order, URL-encoding
     * values but not keys. For example, {q: "a b", page: "2", x: null} gives "q=a+b&page=2", so B
     * receives temp + "?q=a+b&page=2" while A receives the bare temp.
     */
    public final Request buildGetRequest(String temp, Map<String, String> params) {
        StringBuilder builderQuery = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                if (entry.getValue() == null)
                    continue;

                builderQuery.append(entry.getKey());
                builderQuery.append("=");
                builderQuery.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                builderQuery.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Each pair ends with '&', so the last one is trimmed here; with no non-null entries the
        // query stays empty and the URL is left unchanged.
        if (builderQuery.length() > 0) {
            builderQuery.deleteCharAt(builderQuery.length() - 1);
        }
        String query = "" + builderQuery;
        String url = temp;
        if (!TextUtils.isEmpty(query)) {
            url = temp + "?" + query;
        }
        return new Request.Builder()
                .B(url)
                .A(temp)
                .build();
    }

    /**
     * Works like buildGetRequest, except that each non-null value is first turned into text with
     * String.valueOf, so an Integer 5 becomes "5" and a Boolean true becomes "true" before
     * encoding.
     */
    public final Request buildGetRequestObjects(String temp, Map<String, Object> params) {
        StringBuilder builderQuery = new StringBuilder();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                if (entry.getValue() == null)
                    continue;

                builderQuery.append(entry.getKey());
                builderQuery.append("=");
                builderQuery.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                builderQuery.append("&");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (builderQuery.length() > 0) {
            builderQuery.deleteCharAt(builderQuery.length() - 1);
        }
        String query = "" + builderQuery;
        String url = temp;
        if (!TextUtils.isEmpty(query)) {
            url = temp + "?" + query;
        }
        return new Request.Builder()
                .B(url)
                .A(temp)
                .build();
    }

    /**
     * Null-valued entries are skipped, and FormBody form-encodes the rest in the map's iteration
     * order; for example, {name: "ann", age: "3"} yields name=ann&age=3.
     */
    public final Request buildFormPostRequest(String url, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null)
                continue;

            builder.add(entry.getKey(), entry.getValue());
        }
        FormBody formBody = builder.build();

        return new Request.Builder()
                .B(url)
                .A(url)
                .r(formBody)
                .build();
    }
}
