/*
 * Holds one shared OkHttp client, built once in the static initializer with fixed timeouts, a
 * logging interceptor, a hostname check and an SSL socket factory. Each request method creates a
 * call on that client, enqueues it asynchronously and returns the call so it can be cancelled;
 * they differ only in the callback that receives the result.
 */
package cn.dortemex.gohttp.b;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import cn.dortemex.gohttp.d.LoggingInterceptor;
import cn.dortemex.gohttp.e.RequestConfig;
import cn.dortemex.gohttp.g.DownloadCallback;
import cn.dortemex.gohttp.g.ResponseCallback;
import cn.dortemex.gohttp.h.SslUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GoHttp {

    private static final int WRITE_TIMEOUT = 20;
    private static final int READ_TIMEOUT = 10;
    private static final int CONNECT_TIMEOUT = 10;
    private static OkHttpClient client;
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder();

    /**
     * okhttp
     */
    static {
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);//连接超时
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS); //读取超时
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);//写入超时
        builder.addInterceptor(new LoggingInterceptor());//拦截器
        // Delegates to the platform default verifier, so hostnames are checked as with plain
        // HttpsURLConnection.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        builder.sslSocketFactory(SslUtils.getSslSocketFactory(), SslUtils.getTrustManager());
        client = builder.build();
    }

    public static Call enqueue(Request request, ResponseCallback responseCallback) {
        Call call = client.newCall(request);
        call.enqueue(responseCallback);
        return call;
    }

    /**
     * Results go to a DownloadCallback, so config must carry a ProgressCallback and a filePath.
     */
    public static Call download(Request request, RequestConfig config) {
        Call call = client.newCall(request);
        call.enqueue(new DownloadCallback(config));
        return call;
    }

    public static Call enqueueCallback(Request request, Callback responseCallback) {
        Call call = client.newCall(request);
        call.enqueue(responseCallback);
        return call;
    }

    /**
     * Returns the builder the client came from; the client is already built, so later changes here
     * do not reach it.
     */
    public static OkHttpClient.Builder getBuilder() {
        return builder;
    }

}
