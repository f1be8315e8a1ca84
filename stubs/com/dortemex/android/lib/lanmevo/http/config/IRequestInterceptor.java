package com.dortemex.android.lib.lanmevo.http.config;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.lanmevo.http.model.HttpHeaders;
import com.dortemex.android.lib.lanmevo.http.model.HttpParams;
import com.dortemex.android.lib.lanmevo.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the chat SDK's (lanmevo http; no registry serves it) request interceptor, under the
 * minified names the project overrides (upload/file/FileUploader): c = prepare the params and headers
 * before the request is built, a = intercept the built request, b = intercept the response. The
 * defaults leave everything as it is, as the SDK's defaults (app/http/defaults/RequestInterceptorDefaults)
 * do.
 */
public interface IRequestInterceptor {

    /** Intercepts the built request; the default hands it on unchanged. */
    @NonNull
    default Request a(@NonNull HttpRequest<?> httpRequest, @NonNull Request request) {
        return request;
    }

    /** Intercepts the response; the default hands it on unchanged. */
    @NonNull
    default Response b(@NonNull HttpRequest<?> httpRequest, @NonNull Response response) {
        return response;
    }

    /** Prepares params and headers before the request is built; the default adds nothing. */
    default void c(@NonNull HttpRequest<?> httpRequest, @NonNull HttpParams params, @NonNull HttpHeaders headers) {
    }
}
