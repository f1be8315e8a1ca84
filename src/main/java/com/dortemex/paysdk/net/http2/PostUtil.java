/*
 * Sends JSON POST and plain GET requests asynchronously through one OkHttpClient, which the lazily
 * built singleton creates once and keeps in a static field. Each public method builds a Request,
 * enqueues it, and translates OkHttp's Callback into the caller's HttpCallback, which may be null.
 * POST overloads pass every HTTP response to onSuccess, while GET overloads pass only status 200
 * and turn other statuses into onFailure. Callbacks run on OkHttp's dispatcher threads, and a
 * Response given to onSuccess is still open, so the receiver owns it.
 */
package com.dortemex.paysdk.net.http2;

import com.dortemex.paysdk.net.interceptor.LogInterceptor;
import com.dortemex.paysdk.utils.WLAppData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http2.Header;

/**
 * okhttp封装
 */
public final class PostUtil {

    static PostUtil instance;
    /**
     * Assigned only in the constructor, so it is set whenever a method runs on the object returned
     * by getInstance(); every request shares its connection pool and settings.
     */
    static OkHttpClient okHttpClient;

    private PostUtil() {
        // Connects and reads time out after 10 seconds and writes after 20. Every call passes
        // through LogInterceptor and reports network events to PerformanceFactoryImpl, which
        // forwards them to tracking.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .eventListenerFactory(new PerformanceFactoryImpl())
                .build();

    }

    /**
     * Double-checked locking: the first caller builds the client, and later callers get the same
     * instance without taking the lock.
     */
    public static PostUtil getInstance() {
        if (instance == null) {
            synchronized (PostUtil.class) {
                if (instance == null) {
                    instance = new PostUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Fire-and-forget POST: the response is closed unread, and failures are only printed in debug
     * builds.
     */
    public void post(String url, String json) {
        // The json string is sent as given, with no validation, and encoded as UTF-8 per the
        // charset in the media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue returns at once, and the callback below runs later on an OkHttp background
        // thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call e, IOException e1) {
                if (WLAppData.DEBUG) {
                    System.out.println("连接失败");
                }
            }

            @Override
            public void onResponse(Call e, Response response)
                    throws IOException {

                if (WLAppData.DEBUG) {
                }
                // The body is never read; closing the response releases its connection back to the
                // pool.
                response.close();
            }
        });
    }

    /**
     * Any HTTP status, including 4xx and 5xx, reaches onSuccess; only transport failures such as
     * timeouts or refused connections reach onFailure.
     */
    public void post(String url, String json, HttpCallback httpCallback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call e, IOException e1) {
                        if (WLAppData.DEBUG) {
                            System.out.println("连接失败");
                        }
                        if (httpCallback != null) {
                            httpCallback.onFailure(e, e1);
                        }
                    }

                    @Override
                    public void onResponse(Call e, Response response)
                            throws IOException {
                        if (WLAppData.DEBUG) {
                        }
                        // 将结果返回到回调接口,注意需要手动切换到UI线程显示数据
                        if (httpCallback != null) {
                            // The response is passed open, so the callback must read or close its
                            // body to free the connection.
                            httpCallback.onSuccess(e, response);
                        }
                    }
                });
    }

    /**
     * headers() replaces the builder's whole header set with the given Headers, which WLHttp
     * builds from alternating name and value entries.
     */
    public void post(String url, String json, HttpCallback httpCallback, Headers headers) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .headers(headers)
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call e, IOException e1) {
                        if (WLAppData.DEBUG) {
                            System.out.println("连接失败");
                        }
                        if (httpCallback != null) {
                            httpCallback.onFailure(e, e1);
                        }
                    }

                    @Override
                    public void onResponse(Call e, Response response)
                            throws IOException {

                        // 将结果返回到回调接口,注意需要手动切换到UI线程显示数据
                        if (httpCallback != null) {
                            httpCallback.onSuccess(e, response);
                        }

                    }
                });
    }

    /**
     * Adds exactly one header, decoding the ByteString name and value of the Header as UTF-8;
     * header must not be null because its fields are read directly.
     */
    public void post(String url, String json, HttpCallback httpCallback, Header header) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader(header.name.utf8(), header.value.utf8())
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call e, IOException e1) {
                        if (WLAppData.DEBUG) {
                            System.out.println("连接失败");
                        }
                        if (httpCallback != null) {
                            httpCallback.onFailure(e, e1);
                        }
                    }

                    @Override
                    public void onResponse(Call e, Response response)
                            throws IOException {
                        if (WLAppData.DEBUG) {
                        }
                        // 将结果返回到回调接口,注意需要手动切换到UI线程显示数据
                        if (httpCallback != null) {
                            httpCallback.onSuccess(e, response);
                        }
                    }
                });
    }

    /**
     * Only status 200 is passed to onSuccess; any other status, including other 2xx codes, closes
     * the response and is reported through onFailure.
     */
    public void get(String url, HttpCallback httpCallback) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call e, IOException e1) {
                if (httpCallback != null) {
                    httpCallback.onFailure(e, e1);
                }
                if (WLAppData.DEBUG) {
                    System.out.println("连接失败");
                }
            }

            @Override
            public void onResponse(Call e, Response response)
                    throws IOException {
                // With a non-200 status the response is closed and the caller gets onFailure.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // 将结果返回到回调接口,注意需要手动切换到UI线程显示数据
                    if (httpCallback != null) {
                        // The open response is handed over as in post, so the callback must close
                        // it.
                        httpCallback.onSuccess(e, response);
                    }
                    if (WLAppData.DEBUG) {

                    }
                } else {
                    response.close();
                    if (httpCallback != null) {
                        // code() is still readable after close because it is response metadata
                        // rather than body, giving a message such as "HTTP 404".
                        httpCallback.onFailure(e, new IOException("HTTP " + response.code()));
                    }
                }
            }
        });
    }

    /**
     * Applies the same 200-only filtering as get(url, callback), plus one extra header built from
     * the UTF-8-decoded name and value of header.
     */
    public void get(String url, HttpCallback httpCallback, Header header) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader(header.name.utf8(), header.value.utf8())
                .get()
                .build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call e, IOException e1) {
                        if (httpCallback != null) {
                            httpCallback.onFailure(e, e1);
                        }
                        if (WLAppData.DEBUG) {
                            System.out.println("连接失败");
                        }
                    }

                    @Override
                    public void onResponse(Call e, Response response)
                            throws IOException {
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            // 将结果返回到回调接口,注意需要手动切换到UI线程显示数据
                            if (httpCallback != null) {
                                httpCallback.onSuccess(e, response);
                            }
                            if (WLAppData.DEBUG) {
                            }
                        } else {
                            response.close();
                            if (httpCallback != null) {
                                httpCallback.onFailure(e, new IOException("HTTP " + response.code()));
                            }
                        }
                    }
                });
    }


    /**
     * Appends params to the URL as a query string in the map's iteration order. Each pair is
     * written as key=value through string concatenation, with no URL encoding. It then sends a GET
     * with the same 200-only filtering as the other get overloads. params must not be null.
     */
    public void get(String url, Map<String, Object> params, HttpCallback httpCallback) {
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        StringBuffer sb = new StringBuffer();
        // If the URL already has a query, each pair is added after "&", so "/list?x=1" with {a=2}
        // becomes "/list?x=1&a=2".
        if (url.contains("?")) {
            sb.append(url);
            for (Map.Entry<String, Object> entry : entries) {
                sb.append("&")
                        .append(entry.getKey() + "=" + entry.getValue());
            }
            url = sb.toString();
        } else {
            // Otherwise "?" opens the query and each pair is followed by "&", so "/list" with
            // {a=2, b=3} gives "/list?a=2&b=3&".
            sb.append(url).append("?");
            for (Map.Entry<String, Object> entry : entries) {
                sb.append(entry.getKey() + "=" + entry.getValue()).append("&");
            }
            // The last "&" is cut off, turning "/list?a=2&b=3&" into "/list?a=2&b=3". With an
            // empty map, "/list?" contains no "&", so the original "/list" is used unchanged.
            int end = sb.lastIndexOf("&");
            url = end >= 0 ? sb.substring(0, end) : url;
        }
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call e, IOException e1) {
                if (httpCallback != null) {
                    httpCallback.onFailure(e, e1);
                }
                if (WLAppData.DEBUG) {
                    System.out.println("连接失败");
                }
            }

            @Override
            public void onResponse(Call e, Response response)
                    throws IOException {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // 将结果返回到回调接口,注意需要手动切换到UI线程显示数据
                    if (httpCallback != null) {
                        httpCallback.onSuccess(e, response);
                    }
                    if (WLAppData.DEBUG) {

                    }
                } else {
                    // Non-200 responses are closed here because the caller never receives them.
                    response.close();
                    if (httpCallback != null) {
                        httpCallback.onFailure(e, new IOException("HTTP " + response.code()));
                    }
                }
            }
        });
    }


}
