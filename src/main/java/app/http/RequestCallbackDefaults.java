/*
 * Provides fallbacks for RequestCallback implementations: onStart does nothing, readCache returns
 * null and isCacheValid returns false. parseType derives the type from the raw response object
 * through HttpUtils.getType.
 */
package app.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import net.core.HttpUtils;
import net.request.HttpRequest;

import okhttp3.Response;

/**
 * {@link RequestCallback} 默认实现。
 */
public final class RequestCallbackDefaults {

    public static void onStart(RequestCallback callback) {
    }

    @Nullable
    public static Object readCache(RequestCallback any2, @NonNull HttpRequest<?> request, @NonNull Type type, long timeoutMS) {
        return null;
    }

    public static Type parseType(RequestCallback any2, Object rawObject) {
        return HttpUtils.getType(rawObject);
    }

    public static boolean isCacheValid(RequestCallback any2, @NonNull HttpRequest<?> request, @NonNull Response response, @NonNull Object object) {
        return false;
    }

}
