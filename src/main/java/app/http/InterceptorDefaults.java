/*
 * Supplies default Interceptor2 behaviour, each method taking the interceptor as its first
 * argument: onBeforeRequest does nothing, and onRequest and onResponse hand back the OkHttp
 * request or response they received.
 */
package app.http;

import androidx.annotation.NonNull;

import net.jalvovia.ObjectCache;
import net.jalvovia.StringCache;
import net.request.HttpRequest;
import okhttp3.Request;
import okhttp3.Response;

public final class InterceptorDefaults {

    public static void onBeforeRequest(Interceptor2 any2, @NonNull HttpRequest<?> request, @NonNull ObjectCache objectCache, @NonNull StringCache stringCache) {
    }
    @NonNull
    public static Request onRequest(Interceptor2 any2, @NonNull HttpRequest<?> request, @NonNull Request okRequest) {
        return okRequest;
    }
    @NonNull
    public static Response onResponse(Interceptor2 any2, HttpRequest<?> request, Response okResponse) {
        return okResponse;
    }

}
