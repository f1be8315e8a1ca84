package cn.DorteMex.moon.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Moon token network interceptor of the app's API client. The token's wire form (header name,
 * refresh path) is not given anywhere in the tree, so the request is passed on unchanged; the
 * token itself is kept by {@link MoonTokenManager}.
 */
public class MoonNetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
