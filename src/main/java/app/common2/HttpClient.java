/*
 * Sends HTTP requests through one shared OkHttp client and hands the results back on the Android
 * main thread. The static get and post helpers reach the lazily created singleton. Its build
 * methods turn a parameter map or a JSON string into a Request, and execute enqueues that Request
 * on the client built in the constructor. That client's interceptor adds SDK and auth headers to
 * each outgoing request. Response content is either passed through as text or parsed with
 * JsonUtils into the callback's responseType, and results reach the callback only through
 * postSuccess or postError, which post to the main-looper handler.
 */
package app.common2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.callback.ResponseCallback;
import app.chat2.ChatSdk;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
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

public class HttpClient {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the singleton; it is filled on the first getInstance call and never reset here.
     */
    public static HttpClient instance = null;
    public final String tag = getClass().getName();
    /**
     * Main-looper handler that postSuccess and postError post through, so callbacks run on the UI
     * thread.
     */
    public Handler handler;
    /**
     * Client that carries the header interceptor; execute sends requests through it via
     * getHeaderClient.
     */
    public OkHttpClient headerClient;
    public OkHttpClient client;

    public HttpClient() {
        // The builder starts from a default OkHttpClient, and its chained settings plus the
        // interceptor become headerClient below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder(new OkHttpClient())
                .R0(30, TimeUnit.SECONDS)
                .j0(30, TimeUnit.SECONDS)
                .k(60, TimeUnit.SECONDS)
                .c(new Interceptor() {
                    @NonNull
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        // Runs for each call on this client. It copies the outgoing request and
                        // attaches headers read from ChatSdk at send time, so changes to the app
                        // version, user key or auth info take effect on the next request without
                        // rebuilding the client.
                        Request request = chain.request();
                        Request.Builder builder = new Request.Builder(request);
                        // A null app version, null user key or missing auth info is replaced with
                        // an empty string, and authType falls back to oauth when there is no auth
                        // info.
                        Request build = builder
                                .a("App-Version", ChatSdk.getInstance().getChatRuntime().getAppVersion() == null ? "" : ChatSdk.getInstance().getChatRuntime().getAppVersion())
                                .a("version", ChatSdk.getInstance().getChatRuntime().getAppVersion() == null ? "" : ChatSdk.getInstance().getChatRuntime().getAppVersion())
                                .a("Sdk-Version", "0.0.0.5")
                                .a("entrance", "Andriod")
                                .a("entranceType", "Android")
                                .a("channel", "Android")
                                .a("sdkKey", ChatSdk.getInstance().getCurrentUserKey() == null ? "" : ChatSdk.getInstance().getCurrentUserKey())
                                .a("Sdk-Type", "lanmevo")
                                .a("api_level", "1")
                                .a("authType", ChatSdk.getInstance().getChatRuntime().getAuthInfo() == null ? "oauth" : ChatSdk.getInstance().getChatRuntime().getAuthInfo().getAuthType())
                                .a("Authorization", ChatSdk.getInstance().getChatRuntime().getAuthInfo() == null ? "" : ChatSdk.getInstance().getChatRuntime().getAuthInfo().getAuthorization())
                                .b();
                        // The rebuilt request, not the original one, continues down the chain.
                        return chain.proceed(build);
                    }
                });
        // Built once per HttpClient, so requests made through the singleton share this client and
        // its connection pool.
        headerClient = new OkHttpClient(builder);
        handler = new Handler(Looper.getMainLooper());
    }

    public static HttpClient getInstance() {
        // Locks on the class so two threads calling at once cannot both create an instance; the
        // first call also builds the OkHttp client.
        synchronized (HttpClient.class) {
            if (instance == null) {
                instance = new HttpClient();
            }
        }
        return instance;
    }

    /**
     * Encodes the map into the query string and enqueues the request. param must not be null,
     * because buildQueryRequest iterates it directly.
     */
    public static void get(String url, ResponseCallback responseCallback, Map<String, String> param) {
        HttpClient.getInstance().requestGet(url, responseCallback, param);
    }

    /**
     * Static bridges used from the anonymous callback in execute to reach the instance's posting
     * methods.
     */
    public static void reportError(HttpClient client, ResponseCallback callback, Exception e) {
        client.postError(callback, e);
    }

    public static String getTag(HttpClient client) {
        return client.tag;
    }

    public static void reportSuccess(HttpClient client, ResponseCallback callback, Object data) {
        client.postSuccess(callback, data);
    }

    /**
     * Sends the map serialized as a JSON body; a null map is accepted and treated as empty.
     */
    public static void post(String url, ResponseCallback responseCallback, Map<String, Object> param) {
        HttpClient.getInstance().requestPost(url, responseCallback, param);
    }

    /**
     * Collects the non-null entries into a form body, and a null map throws when it is iterated.
     * Example: {a=1, b=null} yields a body with only a=1.
     */
    public final Request buildFormRequest(String url, Map<String, String> param) {
        Iterator it = param.entrySet().iterator();
        FormBody.Builder formBuilder = new FormBody.Builder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            if (entry.getValue() == null) {
                continue;
            }
            formBuilder.a(entry.getKey(), entry.getValue());
            String key = entry.getKey();
            String value = entry.getValue();
        }
        FormBody body = formBuilder.build();
        return new Request.Builder().B(url).A(url).e(body).b();
    }

    /**
     * Appends the non-null entries to the url as key=value pairs, with values URL-encoded as UTF-8
     * and keys left as given. Example: {q=a b, n=null, p=2} gives url?q=a+b&p=2 in the map's
     * iteration order, while an empty or all-null map leaves the url unchanged.
     */
    public final Request buildQueryRequest(String url, Map<String, String> param) {
        Iterator it = param.entrySet().iterator();

        StringBuilder parameters = new StringBuilder();
        while (it.hasNext()) {
            try {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
                if (entry.getValue() == null) {
                    continue;
                }
                parameters.append(entry.getKey());
                parameters.append("=");
                parameters.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                parameters.append("&");
            } catch (UnsupportedEncodingException e) {
                if (ChatSdk.getInstance().getSdkListener() != null)
                    ChatSdk.getInstance().getSdkListener().onException(e);
                e.printStackTrace();
            }
        }
        // Removes the trailing & left by the last pair; this is skipped when nothing was appended.
        if (parameters.length() > 0)
            parameters.deleteCharAt(parameters.length() - 1);
        String queryString = parameters + "";
        String requestUrl = url;
        // The ? is added only when at least one pair exists, so a bare url? is never produced.
        if (!TextUtils.isEmpty(queryString))
            requestUrl = url + "?" + queryString;
        return new Request.Builder().B(requestUrl).A(url).b();
    }

    /**
     * Same as buildQueryRequest but for Object values, which are turned into text with
     * String.valueOf before encoding, so 5 becomes 5 and true becomes true.
     */
    public final Request buildObjectQueryRequest(String url, Map<String, Object> param) {
        Iterator it = param.entrySet().iterator();

        StringBuilder parameters = new StringBuilder();
        while (it.hasNext()) {
            try {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) it.next();
                if (entry.getValue() == null) {
                    continue;
                }
                parameters.append(entry.getKey());
                parameters.append("=");
                parameters.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                parameters.append("&");
            } catch (UnsupportedEncodingException e) {
                if (ChatSdk.getInstance().getSdkListener() != null)
                    ChatSdk.getInstance().getSdkListener().onException(e);
                e.printStackTrace();
            }
        }
        if (parameters.length() > 0)
            parameters.deleteCharAt(parameters.length() - 1);
        String queryString = parameters + "";
        String requestUrl = url;
        if (!TextUtils.isEmpty(queryString))
            requestUrl = url + "?" + queryString;
        return new Request.Builder().B(requestUrl).A(url).b();
    }

    /**
     * Wraps an already serialized JSON string as the body with a UTF-8 JSON media type; the string
     * is not checked.
     */
    public final Request buildJsonRequest(String url, String jsonStr) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return new Request.Builder().B(url).A(url).r(body).b();
    }

    /*
    body 中的入参
     */
    public final Request buildJsonRequestFromMap(String url, Map<String, Object> param) {
        // A null map is replaced with an empty one, so a body is still serialized instead of the
        // call failing.
        if (param == null)
            param = new HashMap<>();
        String jsonStr = JsonUtils.toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return new Request.Builder().B(url).A(url).r(body).b();
    }

    /**
     * Builds the form body the same way as buildFormRequest, dropping null values; only the
     * builder call that attaches the body differs.
     */
    public final Request buildFormBodyRequest(String url, Map<String, String> param) {
        Iterator it = param.entrySet().iterator();
        FormBody.Builder formBuilder = new FormBody.Builder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            if (entry.getValue() == null) {
                continue;
            }
            formBuilder.a(entry.getKey(), entry.getValue());
            String key = entry.getKey();
            String value = entry.getValue();
        }
        FormBody body = formBuilder.build();
        return new Request.Builder().B(url).A(url).r(body).b();
    }

    /**
     * Same form building again, attached with yet another builder call.
     */
    public final Request buildFormPatchRequest(String url, Map<String, String> param) {
        Iterator it = param.entrySet().iterator();
        FormBody.Builder formBuilder = new FormBody.Builder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
            if (entry.getValue() == null) {
                continue;
            }
            formBuilder.a(entry.getKey(), entry.getValue());
            String key = entry.getKey();
            String value = entry.getValue();
        }
        FormBody body = formBuilder.build();
        return new Request.Builder().B(url).A(url).s(body).b();
    }

    /**
     * Enqueues asynchronously, so this returns at once. The outcome arrives on an OkHttp worker
     * thread and is then posted to the main thread.
     */
    public final void execute(final ResponseCallback callback, Request request) {
        getHeaderClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, IOException e) {
                // Failures from cancelled calls are dropped, so cancelling a call never triggers
                // onError.
                if (!call.isCanceled()) {
                    reportError(HttpClient.this, callback, e);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // When response.e is 401 and an unauthorized handler is registered, only that
                    // handler is told and the callback gets neither success nor error. Without a
                    // handler, a 401 goes down the normal path.
                    if (response.e == 401 && ChatSdk.getInstance().getChatRuntime().getUnauthorizedHandler() != null) {
                        ChatSdk.getInstance().getChatRuntime().getUnauthorizedHandler().onUnauthorized(call.request().b.j, response);
                    } else {
                        // The content is read once here and reused by both branches below.
                        String content = response.h.string();
                        getTag(HttpClient.this);
                        Objects.toString(call.request().b);
                        // Empty content counts as an error even though a response arrived.
                        if (TextUtils.isEmpty(content)) {
                            reportError(HttpClient.this, callback, new Exception(""));
                        } else {
                            //判断返回的是否为String数据
                            if (callback != null) {
                                // Callers that ask for String get the raw content untouched. Any
                                // other responseType is parsed as JSON, and a null parse result
                                // becomes an error. With a null callback, nothing is reported.
                                if (callback.responseType == String.class) {
                                    reportSuccess(HttpClient.this, callback, content);
                                } else {
                                    Object o = JsonUtils.fromJson(content, callback.responseType);
                                    if (o == null) {
                                        reportError(HttpClient.this, callback, new Exception(""));
                                    } else {
                                        reportSuccess(HttpClient.this, callback, o);
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Any exception while reading or parsing goes to the SDK listener, when one is
                    // set, and also to the callback as an error.
                    if (ChatSdk.getInstance().getSdkListener() != null)
                        ChatSdk.getInstance().getSdkListener().onException(e);
                    reportError(HttpClient.this, callback, e);
                    e.printStackTrace();
                }

            }
        });
    }

    public final OkHttpClient getHeaderClient() {
        return headerClient;
    }

    /**
     * Builds the query URL and enqueues it; param must be non-null.
     */
    public final void requestGet(String url, final ResponseCallback callback, Map<String, String> param) {
        Request request = buildQueryRequest(url, param);
        execute(callback, request);
    }

    /**
     * Returns the same header-adding client as getHeaderClient, not the client field.
     */
    public OkHttpClient getClientInstance() {
        return headerClient;
    }

    /**
     * Serializes the map, or an empty one for null, to JSON and enqueues it.
     */
    public final void requestPost(String url, final ResponseCallback callback, Map<String, Object> param) {
        Request request = buildJsonRequestFromMap(url, param);
        execute(callback, request);
    }

    /**
     * Posts to the main-looper handler so onError runs on the UI thread even though execute is
     * called back on an OkHttp thread; a null callback is ignored there.
     */
    public final void postError(final ResponseCallback callback, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Same main-thread hand-off for onSuccess, again skipping a null callback.
     */
    public final void postSuccess(final ResponseCallback callback, final Object data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

}
