/*
 * Callbacks that receive the request URL and the OkHttp Response for a normal result, an error,
 * and a cached result.
 */
package com.dortemex.sdk;

import okhttp3.Response;

public interface HttpResponseActor {
    /**
     * 处理Response时执行
     */
    void onResponse2(String url,Response response);

    /**
     * 处理onError时执行
     */
    void onError(String url,Response response);

    /**
     * 有缓存的请求
     */
    void onCacheResponse(String url, Response response);
}
