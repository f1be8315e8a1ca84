/*
 * Default request-handler behaviour as static functions that take the handler as first argument
 * without using it. The result type is read from the result object's generic signature by
 * EasyUtils, the start hook does nothing, cache reads always miss by returning null, and retries
 * are always declined.
 */
package app.http.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.android.lib.lanmevo.http.EasyUtils;
import com.dortemex.android.lib.lanmevo.http.config.IRequestHandler;
import com.dortemex.android.lib.lanmevo.http.request.HttpRequest;

import java.lang.reflect.Type;

import okhttp3.Response;

public final class RequestHandlerDefaults {

    public static Type resolveType(IRequestHandler handler, Object result) {
        return EasyUtils.getGenericType(result);
    }

    public static void onRequestStart(IRequestHandler handler) { }

    @Nullable
    public static Object readCache(IRequestHandler handler, @NonNull HttpRequest request, @NonNull Type type, long cacheTime) {
        return null;
    }

    public static boolean shouldRetry(IRequestHandler handler, @NonNull HttpRequest request,
                                      @NonNull Response response, @NonNull Object throwable) {
        return false;
    }

}
