package app.http;

import androidx.annotation.NonNull;

import net.jalvovia.ObjectCache;
import net.jalvovia.StringCache;
import net.request.HttpRequest;
import okhttp3.c0_2;
import okhttp3.e0_2;

public final class InterceptorDefaults {

    public static void onBeforeRequest(Interceptor2 any2, @NonNull HttpRequest<?> request, @NonNull ObjectCache objectCache, @NonNull StringCache stringCache) {
    }
    @NonNull
    public static c0_2 onRequest(Interceptor2 any2, @NonNull HttpRequest<?> request, @NonNull c0_2 okRequest) {
        return okRequest;
    }
    @NonNull
    public static e0_2 onResponse(Interceptor2 any2, HttpRequest<?> request, e0_2 okResponse) {
        return okResponse;
    }

}
