package com.dortemex.android.lib.lanmevo.http.request;

import com.dortemex.android.lib.lanmevo.http.config.IRequestInterceptor;

/**
 * Stand-in for the chat SDK's (lanmevo http, an EasyHttp-style client; no registry serves it) base of
 * all requests (T = the concrete request type, for chained calls): it holds the request's interceptor,
 * set with the minified {@code B}, as upload/file/FileUploader calls it on its request.
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private IRequestInterceptor interceptor;

    /** Sets the interceptor of this request (minified name kept: the callers use it). */
    @SuppressWarnings("unchecked")
    public T B(IRequestInterceptor interceptor) {
        this.interceptor = interceptor;
        return (T) this;
    }
}
