// Stand-in for the debug network inspector's OkHttp interceptor (debug builds only; not served by
// any registry). A debug tool: it passes the request on unchanged and records nothing.
package inspectorhttp;

import android.content.Context;

import inspector.NetworkInspector;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInspectorInterceptor implements Interceptor {

    public NetworkInspectorInterceptor(Context context, NetworkInspector.Collector collector, long maxContentLength) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
