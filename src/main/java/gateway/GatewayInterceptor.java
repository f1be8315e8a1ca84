package gateway;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Gateway interceptor of the app's API client. What it adds for the gateway hosts (headers,
 * signing) is not given anywhere in the tree, so the request is passed on unchanged.
 */
public class GatewayInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
