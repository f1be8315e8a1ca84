package app.http;

import androidx.annotation.NonNull;

import net.jalvovia.ObjectCache;
import net.jalvovia.StringCache;
import net.request.HttpRequest;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP 拦截器接口。
 */
public interface Interceptor2 {

    /**
     * HTTP 请求开始之前执行。
     * @param request 请求对象。
     */
    void onBeforeRequest(@NonNull HttpRequest<?> request, @NonNull ObjectCache objectCache, @NonNull StringCache stringCache);

    /**
     * 在 HTTP 请求时触发拦截器。
     * @param request 请求对象。
     * @param okRequest OkHttp 原生请求对象。
     * @return 经拦截器过滤后的 OkHttp 原生请求对象。
     */
    @NonNull
    Request onRequest(@NonNull HttpRequest<?> request, @NonNull Request okRequest);

    /**
     * 在 HTTP 请求完成后触发拦截器。
     * @param request 请求对象。
     * @param okResponse OkHttp 原生响应对象。
     * @return 经拦截器过滤后的 OkHttp 原生响应对象。
     */
    @NonNull
    Response onResponse(HttpRequest<?> request, Response okResponse);

}
