/*
 * Pass-through interceptor defaults. The prepare step leaves params and headers untouched, and the
 * request and response hooks return the same OkHttp objects they receive, so a request goes out
 * and comes back unchanged. Each function takes the interceptor as its first argument without
 * using it.
 */
package app.http.defaults;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.lanmevo.http.config.IRequestInterceptor;
import com.dortemex.android.lib.lanmevo.http.model.HttpHeaders;
import com.dortemex.android.lib.lanmevo.http.model.HttpParams;
import com.dortemex.android.lib.lanmevo.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public final class RequestInterceptorDefaults {

    public static void prepareRequest(IRequestInterceptor interceptor, @NonNull HttpRequest request,
                                      @NonNull HttpParams httpParams, @NonNull HttpHeaders httpHeaders) { }

    @NonNull
    public static Request interceptRequest(IRequestInterceptor interceptor, @NonNull HttpRequest request,
                                           @NonNull Request rawRequest) {
        return rawRequest;
    }

    @NonNull
    public static Response interceptResponse(IRequestInterceptor interceptor, HttpRequest request, Response response) {
        return response;
    }
}
