package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import listener.DownloadListener;
import listeners.ApiCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP client of the customer-service SDK. Answers are parsed with Gson into the type argument of
 * the ApiCallback (a String callback gets the raw body) and delivered on the main thread. A null
 * callback sends the request and ignores the answer.
 */
public class HttpClient {
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static volatile HttpClient instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * GET with the params as query string.
     */
    public static <T> void get(String url, ApiCallback<T> callback, Map<String, String> params) {
        getInstance().enqueue(new Request.Builder().url(withQuery(url, params)).get().build(), callback);
    }

    /**
     * GET with params of any type, each written as its string value.
     */
    public static <T> void getWithParams(String url, ApiCallback<T> callback, Map<String, Object> params) {
        getInstance().enqueue(new Request.Builder().url(withQuery(url, params)).get().build(), callback);
    }

    /**
     * GET of a full address without parameters (static config and tip files).
     */
    public static <T> void getUrl(String url, ApiCallback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            getInstance().deliverFailure(callback, e);
            return;
        }
        getInstance().enqueue(request, callback);
    }

    /**
     * POST of the params as a JSON object.
     */
    public static <T> void postJson(String url, ApiCallback<T> callback, Map<String, Object> params) {
        postJsonString(url, callback, getInstance().gson.toJson(params));
    }

    /**
     * POST of a JSON text as it is.
     */
    public static <T> void postJsonString(String url, ApiCallback<T> callback, String json) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(json == null ? "{}" : json, JSON_TYPE)).build();
        getInstance().enqueue(request, callback);
    }

    /**
     * POST of the params as JSON to a streaming endpoint: every line of the answer (a leading
     * "data:" removed) is parsed and delivered on its own, as it arrives.
     */
    public static <T> void postStream(String url, final ApiCallback<T> callback, Map<String, Object> params) {
        final HttpClient httpClient = getInstance();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(httpClient.gson.toJson(params), JSON_TYPE)).build();
        httpClient.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                httpClient.deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        httpClient.deliverFailure(callback, new IOException("HTTP " + response.code()));
                        return;
                    }
                    BufferedReader reader = new BufferedReader(body.charStream());
                    String line;
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith("data:")) {
                            line = line.substring(5).trim();
                        }
                        if (!TextUtils.isEmpty(line)) {
                            httpClient.deliver(callback, line);
                        }
                    }
                } catch (Exception e) {
                    httpClient.deliverFailure(callback, e);
                }
            }
        });
    }

    /**
     * Downloads url into the file at savePath, reporting progress and the result on the main
     * thread. errCode is the HTTP status, or -1 when no answer came.
     */
    public void download(String url, final String savePath, final DownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            postDownloadFailure(listener, -1, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postDownloadFailure(listener, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        postDownloadFailure(listener, response.code(), "HTTP " + response.code());
                        return;
                    }
                    final File file = new File(savePath);
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0 && listener != null) {
                                final int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onProgress(percent);
                                        }
                                    });
                                }
                            }
                        }
                    }
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(file);
                            }
                        });
                    }
                } catch (IOException e) {
                    postDownloadFailure(listener, -1, e.getMessage());
                }
            }
        });
    }

    private void postDownloadFailure(final DownloadListener listener, final int code, final String msg) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(code, msg);
            }
        });
    }

    private static String withQuery(String url, Map<String, ?> params) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build().toString();
    }

    private <T> void enqueue(Request request, final ApiCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        deliverFailure(callback, new IOException("HTTP " + response.code()));
                        return;
                    }
                    deliver(callback, body.string());
                } catch (Exception e) {
                    deliverFailure(callback, e);
                }
            }
        });
    }

    /**
     * Parses text into the callback's type and posts it to the main thread.
     */
    @SuppressWarnings("unchecked")
    private <T> void deliver(final ApiCallback<T> callback, String text) {
        if (callback == null) {
            return;
        }
        final T result;
        try {
            Type type = resultType(callback);
            if (type == null || type == String.class) {
                result = (T) text;
            } else {
                result = gson.fromJson(text, type);
            }
        } catch (Exception e) {
            deliverFailure(callback, e);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private <T> void deliverFailure(final ApiCallback<T> callback, final Exception e) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }

    /**
     * The type argument the callback's class gives ApiCallback, or null when it is not declared
     * (a lambda or a raw type).
     */
    private static Type resultType(Object callback) {
        Class<?> cls = callback.getClass();
        while (cls != null && cls != Object.class) {
            for (Type type : cls.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == ApiCallback.class) {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    return argument instanceof Class || argument instanceof ParameterizedType ? argument : null;
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
